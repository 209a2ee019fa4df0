// Stand-in for the KSY live streamer SDK (com.ksyun.media:libksylive); not the real library.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

/** Keeps the streamer's current picture filter; the stand-in only records its id. */
public class ImgTexFilterMgt {

    private ImgTexFilterBase.OnErrorListener onErrorListener;
    private int filterId;

    public void setOnErrorListener(ImgTexFilterBase.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setFilter(GLRender glRender, int filterId) {
        this.filterId = filterId;
    }
}

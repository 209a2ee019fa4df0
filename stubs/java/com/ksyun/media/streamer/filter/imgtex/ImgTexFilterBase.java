// Stand-in for the KSY live streamer SDK (com.ksyun.media:libksylive); not the real library.
package com.ksyun.media.streamer.filter.imgtex;

/** A picture filter of the streamer (beauty etc.). */
public abstract class ImgTexFilterBase {

    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errno);
    }
}

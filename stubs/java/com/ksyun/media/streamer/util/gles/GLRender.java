// Stand-in for the KSY live streamer SDK (com.ksyun.media:libksylive); not the real library.
package com.ksyun.media.streamer.util.gles;

/** The streamer's GL renderer. */
public class GLRender {
}

// Stand-in for the Weibo SDK (com.sina.weibo.sdk); not the real library. Weibo is never installed: sign-in fails with "not installed".
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

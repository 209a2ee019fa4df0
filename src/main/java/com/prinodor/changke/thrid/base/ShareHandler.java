/*
 * Contract for sending ShareContent to a numbered scene and handling an Intent that comes back.
 */
package com.prinodor.changke.thrid.base;

import android.content.Intent;

public interface ShareHandler {

    void share(ShareContent content, int scene);

    void onHandleIntent(Intent intent);
}

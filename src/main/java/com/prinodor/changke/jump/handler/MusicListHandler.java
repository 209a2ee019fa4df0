/*
 * Opens a music list by the numeric id in the data string; null data is skipped before parsing,
 * and text that Long.valueOf rejects is only logged.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class MusicListHandler implements Handler2 {
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("MusicListEvent process() called with: info = [" + info + "]");
        if (info.getData() != null) {
            try {
                ActivityNavigator.startMusicListById(App.getTopContext(), Long.valueOf(info.getData()));
            } catch (NumberFormatException e) {
                LogUtils.d("MusicListEvent invalid data: " + info.getData());
            }
        }
    }
}

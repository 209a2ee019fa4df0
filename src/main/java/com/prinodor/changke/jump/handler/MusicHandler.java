/*
 * Opens the music screen for the id parsed from the data string, passing source 1; no login is
 * needed, and a non-numeric or null id is only logged.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class MusicHandler implements Handler2 {
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("MusicEvent process() called with: info = [" + info + "]");
        try {
            ActivityNavigator.startMusicBySource(App.getTopContext(), Long.parseLong(info.getData()), 1);
        } catch (NumberFormatException e) {
            LogUtils.d("MusicEvent MusicEvent: \n" + e);
        }
    }
}

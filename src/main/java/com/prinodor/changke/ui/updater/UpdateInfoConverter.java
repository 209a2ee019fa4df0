/*
 * Builds CheckerInfo objects from two server answers: a version record paired with a force flag,
 * or an update-check response whose type and reply codes map onto the force and new-version flags.
 */
package com.prinodor.changke.ui.updater;

import android.content.Context;

import com.prinodor.changke.network.protocol.model.VersionInfo;
import com.prinodor.changke.jump.convert.Converter;
import com.prinodor.changke.ui.updater.model.CheckUpdateResp;
import com.prinodor.changke.utils.AppUtils;

public class UpdateInfoConverter implements Converter<CheckUpdateResp, CheckerInfo> {

    public CheckerInfo toUpdateInfo(Context context, VersionInfo data, boolean isMandante) {
        CheckerInfo checkerInfo = new CheckerInfo();
        if (data != null) {
            checkerInfo.setTitle(data.getVersionName());
            checkerInfo.setDescription(data.getContent());
            checkerInfo.setDownloadUrl(data.getUrl());
            checkerInfo.setForce(isMandante);
            // A forced update always counts as new; otherwise it is new only when the server's
            // version number beats the installed version code, e.g. server 12 against installed 10
            // gives true.
            if (!isMandante) {
                if (data.getVersionNo() > AppUtils.getVersionCode(context)) {
                    isMandante = true;
                } else {
                    isMandante = false;
                }
            }
            checkerInfo.setHasNewVersion(isMandante);
            checkerInfo.setNewVersion(data.getVersionNo() + "");
        }
        return checkerInfo;
    }

    @Override
    public CheckerInfo convert(CheckUpdateResp data) {
        CheckerInfo checkerInfo = new CheckerInfo();
        checkerInfo.setTitle(data.getTitle());
        checkerInfo.setDescription(data.getContent());
        checkerInfo.setDownloadUrl(data.getUrl());
        // Type 1 means forced and reply code 1 means a newer version exists; any other value means
        // false.
        checkerInfo.setForce(data.getType() == 1);
        checkerInfo.setHasNewVersion(data.getReplyCode() == 1);
        checkerInfo.setNewVersion(data.getVersionNo());
        return checkerInfo;
    }
}

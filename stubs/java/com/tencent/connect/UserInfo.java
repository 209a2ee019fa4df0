// Stand-in for the QQ open SDK (Tencent open_sdk); not the real library. Sign-in and share answer "QQ not installed".
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.NotInstalled;
import com.tencent.tauth.IUiListener;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** Answers onError: QQ is not installed. */
    public void getUserInfo(IUiListener listener) {
        NotInstalled.answer(listener);
    }
}

// Stand-in for the QQ open SDK (Tencent open_sdk); not the real library. Sign-in and share answer "QQ not installed".
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

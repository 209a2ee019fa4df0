// Stand-in for the QQ open SDK (Tencent open_sdk); not the real library. Sign-in and share answer "QQ not installed".
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}

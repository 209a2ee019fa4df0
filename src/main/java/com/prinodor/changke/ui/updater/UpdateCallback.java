package com.prinodor.changke.ui.updater;

public interface UpdateCallback {

    /**
     * 开始更新
     *
     * @param info
     */
    void onStartUpdate(CheckerInfo info);

    /**
     * 退出更新界面
     *
     * @param isForce
     *         是否强制更新
     */
    void onDismiss(boolean isForce);
}

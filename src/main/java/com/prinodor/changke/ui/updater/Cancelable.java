package com.prinodor.changke.ui.updater;

/**
 * 可以取消的task
 */
public interface Cancelable {

    /**
     * 取消当前的任务
     */
    void cancel();
}

/*
 * Receives the outcome of a third-party authorization: an error, completion with a ThirdInfo, or a
 * cancel.
 */
package com.prinodor.changke.thrid.base;

/**
 * 授权结果监听
 */
public interface AuthListener {

    void onError();

    void onComplete(ThirdInfo thirdInfo);

    void onCancel();
}

/*
 * Carries a share outcome code and its prompt text; WechatShareManager posts code 2 with the
 * install-WeChat tip. Only the message has a getter.
 */
package com.prinodor.changke.thrid;

/**
 * 分享结果的事件：type 0 成功，1 取消，2 失败，message 为提示文字
 */
public class MessageEvent {

    private int type;
    private String message;

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}

package com.prinodor.changke.jump;

/**
 * Jump categories: the source a JumpInfo comes from. HandlerRegistry keeps one handler table per
 * category, so every category (JumpScenes included) has its own number.
 */
public final class AdapterTypes {

    /** 广告 (banner, splash) */
    public static final int ADVERTISING = 1;
    /** 系统消息 */
    public static final int SYSTEM = 2;
    /** 评论消息 */
    public static final int NOTICE_COMMENT = 3;
    /** 推送 */
    public static final int PUSH = 4;

    private AdapterTypes() {
    }
}

package com.prinodor.changke.jump;

/**
 * Jump categories named after the screen they are used on. The numbers follow AdapterTypes, which
 * shares the same handler registry.
 */
public final class JumpScenes {

    /** 点赞消息 */
    public static final int NOTICE_LIKE = 5;

    private JumpScenes() {
    }
}

package com.prinodor.changke.network.event;

/**
 * Posted after a login reply was saved, with the logged-in user's id.
 */
public class LoginSuccessEvent {

    private final Long userId;

    public LoginSuccessEvent(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "LoginSuccessEvent{userId=" + userId + '}';
    }
}

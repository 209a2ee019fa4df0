package com.prinodor.changke.network.event;

/**
 * Asks the live room to start an "@" message to the given user.
 */
public class ATEvent {

    private final long userId;

    private final String name;

    public ATEvent(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ATEvent{userId=" + userId + ", name='" + name + '\'' + '}';
    }
}

package com.prinodor.changke.network.event;

/**
 * Connection state change posted on the EventBus; 1 means a session was opened.
 */
public class NetEvent {

    private final int event;

    public NetEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "NetEvent{event=" + event + '}';
    }
}

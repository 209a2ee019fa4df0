package com.prinodor.changke.network.tlv;

/**
 * A signal the client sends. SessionEventHandler writes every one posted on the EventBus to the
 * connection, so replies must extend TlvSignal instead.
 */
public class TlvReqSignal extends TlvSignal {
}

package com.prinodor.changke.network.tlv;

/**
 * Marks a type that the TLV codec writes and reads.
 */
public interface Tlvable {
}

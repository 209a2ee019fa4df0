package com.prinodor.changke.network.tlv.convertor;

/**
 * How an integer field travels on the wire. NONE keeps the width of the Java type (Byte 1, Short 2,
 * Integer 4, Long 8 bytes, signed); UINT16 and UINT32 send 2 or 4 bytes read back as unsigned.
 */
public enum Unsigned {
    NONE,
    UINT16,
    UINT32
}

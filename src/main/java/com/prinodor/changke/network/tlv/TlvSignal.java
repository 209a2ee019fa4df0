package com.prinodor.changke.network.tlv;

/**
 * Base of every message and nested value object. The header is set before sending and after
 * decoding. resultCode is 0 on decoded replies and -1 on the default reply posted on timeout;
 * resultMsg holds the text shown for it.
 */
public class TlvSignal implements Tlvable {

    private TlvAccessHeader header;

    private Byte resultCode = 0;

    private String resultMsg;

    public TlvAccessHeader getHeader() {
        return header;
    }

    public void setHeader(TlvAccessHeader header) {
        this.header = header;
    }

    public Byte getResultCode() {
        return resultCode;
    }

    public void setResultCode(Byte resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}

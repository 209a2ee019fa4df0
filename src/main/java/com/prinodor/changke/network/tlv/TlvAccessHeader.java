/*
 * Holds the values of the access protocol header exchanged between client and server.
 * TlvHeaderField gives each field its position, 1 to 8, and marks length and msgCode as unsigned
 * 16-bit. If a Byte takes one byte, a plain Integer four and a UINT16 two, the fields sum to
 * 1+4+1+1+2+2+1+1 = 13, matching HEADER_LENGTH. The class itself only stores and returns the
 * values.
 */
package com.prinodor.changke.network.tlv;

import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 客户端与服务器端之间接入报文的协议头.
 */
public class TlvAccessHeader implements Tlvable {

    /**
     * header总长度.
     */
    public static final int HEADER_LENGTH = 13;

    /**
     * 加密标志.
     */
    public static final Byte ENCRYPT_FLAG = 0x00;

    /**
     * 客户端版本.
     */
    public static final Byte CLIENT_VERSION = 0x01;

    /**
     * 压缩标志.
     */
    public static final Byte COMPRESS_FLAG = 0x00;

    /**
     * Version：标识协议版本.
     */
    @TlvHeaderField(index = 1)
    private Byte version;

    /**
     * 模块ID.
     */
    @TlvHeaderField(index = 2)
    private Integer moduleId;

    /**
     * 加密标志：标识整个TLV包里的内容是否进行了加密.
     */
    @TlvHeaderField(index = 3)
    private Byte encrypted;

    /**
     * 压缩标志：标识整个TLV包里的内容是否进行了压缩.
     */
    @TlvHeaderField(index = 4)
    private Byte compresed;

    /**
     * 长度：标识整个TLV包的长度.
     */
    @TlvHeaderField(index = 5, unsigned = Unsigned.UINT16)
    private Integer length;

    /**
     * 命令码：标识报文业务类型.
     */
    @TlvHeaderField(index = 6, unsigned = Unsigned.UINT16)
    private Integer msgCode;

    /**
     * Type：标识报文性质.
     */
    @TlvHeaderField(index = 7)
    private Byte type;

    /**
     * MsgID：报文id.
     */
    @TlvHeaderField(index = 8)
    private Byte msgId;

    // getters and setters.

    public Byte getCompresed() {
        // No field has an initializer, so every getter returns null on a fresh header.
        // ENCRYPT_FLAG, CLIENT_VERSION and COMPRESS_FLAG are never applied automatically.
        return compresed;
    }

    public Byte getEncrypted() {
        return encrypted;
    }

    public Integer getLength() {
        // Declared UINT16, so only values from 0 to 65535 can be represented in the header; the
        // Integer type itself enforces no range.
        return length;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public Integer getMsgCode() {
        return msgCode;
    }

    public Byte getMsgId() {
        return msgId;
    }

    public Byte getType() {
        return type;
    }

    public Byte getVersion() {
        return version;
    }

    public void setCompresed(Byte compresed) {
        this.compresed = compresed;
    }

    public void setEncrypted(Byte encrypted) {
        this.encrypted = encrypted;
    }

    public void setLength(Integer length) {
        // Nothing here checks the value against the real packet size; the caller must set it.
        this.length = length;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Also UINT16, so command codes are limited to 0 to 65535 in the encoded header.
     */
    public void setMsgCode(Integer msgCode) {
        this.msgCode = msgCode;
    }

    public void setMsgId(Byte msgId) {
        this.msgId = msgId;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setVersion(Byte version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints the fields in their header index order, with unset fields shown as "null".
        return "TlvAccessHeader{" +
               "version=" + version +
               ", moduleId=" + moduleId +
               ", encrypted=" + encrypted +
               ", compresed=" + compresed +
               ", length=" + length +
               ", msgCode=" + msgCode +
               ", type=" + type +
               ", msgId=" + msgId +
               '}';
    }
}

/*
 * Plain holder for a small file upload: an extension name, a declared size and the raw bytes.
 * Unlike the other messages it carries no TlvMsg or TlvSignalField annotations and extends
 * nothing.
 */
package com.prinodor.changke.network.protocol.status;

import java.util.Arrays;

/**
 *  小文件上传的包信息
 *
 */
public class SmallFileUploadReq {

    private String    extName;

    /**
     * Set separately from content, and nothing here keeps it equal to content.length.
     */
    private long      size;

    private byte[]    content;

    public byte[] getContent() {
        return content;
    }

    public String getExtName() {
        return extName;
    }

    public long getSize() {
        return size;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte, for example [1, 2] for a two-byte array, and null
        // when content is unset.
        return "SmallFileUploadReq [extName=" + extName + ", size=" + size + ", content=" + Arrays.toString(content) + "]";
    }

}

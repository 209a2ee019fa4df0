/*
 * Carries one category for the TLV wire format: a one-byte type, a name, a link string on tag 3
 * and a list of MediaInfo items on tag 4. One message therefore nests a whole sequence of media
 * entries.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

import java.util.List;

/**
 * 分类内容
 */
@TlvVoMsg
public class ClassifyListInfo extends TlvSignal {

    /**
     * 类型（1,流行2,rap3，其它这里是：文艺界）
     */
    @TlvSignalField(tag = 1)
    private Byte type;

    /**
     * 分类名称
     */
    @TlvSignalField(tag = 2)
    private String classifyName;

    /**
     * Tag 3 holds a plain String; nothing in this class checks that it is a well-formed URL.
     */
    @TlvSignalField(tag = 3)
    private String url;

    /**
     * 附带资源信息
     */
    @TlvSignalField(tag = 4)
    private List<MediaInfo> data;

    public String getClassifyName() {
        return classifyName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object; it is null unless set.
     */
    public List<MediaInfo> getData() {
        return data;
    }

    public Byte getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setData(List<MediaInfo> data) {
        this.data = data;
    }

    /**
     * type is a Byte, so it holds only -128 to 127.
     */
    public void setType(Byte type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ClassifyListInfo{" +
                "type=" + type +
                ", classifyName='" + classifyName + '\'' +
                ", url='" + url + '\'' +
                ", data=" + data +
                '}';
    }
}

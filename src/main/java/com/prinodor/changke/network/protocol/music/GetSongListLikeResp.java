/*
 * Holds the reply with module 12288 and code 144: a result, a msg and a list of SongListInfo on
 * tags 1 to 3. Its fields match GetSongListResp field for field. The two classes differ in their
 * TlvMsg code and toString text.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * @类描述：获取收藏的歌单列表
 */
@TlvMsg(moduleId = 12288, msgCode = 144)
public class GetSongListLikeResp extends TlvSignal {

    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    /**
     * Each SongListInfo element can carry its own MediaInfo list on its tag 10.
     */
    @TlvSignalField(tag = 3)
    private List<SongListInfo> songList;

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public List<SongListInfo> getSongList() {
        return songList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSongList(List<SongListInfo> songList) {
        this.songList = songList;
    }

    @Override
    public String toString() {
        // A null songList prints as songList=null.
        return "GetSongListLikeResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", songList=" + songList +
                '}';
    }
}

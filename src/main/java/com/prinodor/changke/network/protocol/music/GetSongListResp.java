/*
 * Holds the reply with module 12288 and code 130: a result, a msg and a SongListInfo list on tags
 * 1 to 3. setSongList stores the given list reference as is, and getSongList returns that same
 * reference.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 12288, msgCode = 130)
public class GetSongListResp extends TlvSignal{

    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    /**
     * Each element is a SongListInfo, which may itself carry a MediaInfo list on its tag 10.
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
        // Builds bracketed text in tag order, and null fields print as null.
        StringBuilder builder = new StringBuilder();
        builder.append("GetSongListResp [result=");
        builder.append(result);
        builder.append(", msg=");
        builder.append(msg);
        builder.append(", songList=");
        builder.append(songList);
        builder.append("]");
        return builder.toString();
    }
}

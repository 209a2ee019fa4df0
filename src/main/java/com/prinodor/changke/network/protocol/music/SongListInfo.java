/*
 * Describes one song list as a nested value. It is marked TlvVoMsg instead of TlvMsg and carries
 * no module or message code, and it appears inside replies such as GetSongListResp and
 * GetSongListDetailResp. Tags 1 to 10 hold the list's id, name, url, description, three counters,
 * creation time, like state and its MediaInfo entries. An extra isPlay flag has no tag and sits
 * beside the tagged fields.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

import java.util.List;

@TlvVoMsg
public class SongListInfo extends TlvSignal{
    /**
     * id is a plain Long with no UINT32 marking, while UpSongListLikeReq sends its list id as
     * UINT32.
     */
    @TlvSignalField(tag = 1)
    private Long id;
    @TlvSignalField(tag = 2)
    private String listName;
    @TlvSignalField(tag = 3)
    private String url;
    @TlvSignalField(tag = 4)
    private String description;
    @TlvSignalField(tag = 5)
    private Integer likeNum;//收藏量
    @TlvSignalField(tag = 6)
    private Integer playNum;//播放量
    @TlvSignalField(tag = 7)
    private Integer songNum;//歌曲数量
    /**
     * createTime is a Long, and this class applies no unit or conversion to it.
     */
    @TlvSignalField(tag = 8)
    private Long createTime;
    /**
     * isLike is a nullable Byte, so an unset state reads as null rather than 0.
     */
    @TlvSignalField(tag = 9)
    private Byte isLike;//收藏状态
    /**
     * data is stored and returned as the same list reference passed to setData.
     */
    @TlvSignalField(tag = 10)
    private List<MediaInfo> data;

    // local state only, not part of the TLV message
    private boolean isPlay;

    public Long getCreateTime() {
        return createTime;
    }

    public List<MediaInfo> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public Byte getIsLike() {
        return isLike;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public String getListName() {
        return listName;
    }

    public Integer getPlayNum() {
        return playNum;
    }

    public Integer getSongNum() {
        return songNum;
    }

    public String getUrl() {
        return url;
    }

    /**
     * isPlay is a primitive boolean, so it reads false until setPlay(true) is called, unlike the
     * tagged fields, which start as null.
     */
    public boolean isPlay() {
        return isPlay;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setData(List<MediaInfo> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public void setPlayNum(Integer playNum) {
        this.playNum = playNum;
    }

    public void setSongNum(Integer songNum) {
        this.songNum = songNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The text includes the untagged isPlay flag and the full data list, so it grows with the
        // number of MediaInfo entries.
        return "SongListInfo{" +
                "id=" + id +
                ", listName='" + listName + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", likeNum=" + likeNum +
                ", playNum=" + playNum +
                ", songNum=" + songNum +
                ", createTime=" + createTime +
                ", isLike=" + isLike +
                ", data=" + data +
                ", isPlay=" + isPlay +
                '}';
    }
}

/*
 * Holds one song-list entry as plain data: database id, the song's id, title, artist and album
 * text, a position, status and type codes, an add time and a flag, each with a getter and setter.
 * Every field is a boxed type, so any of them can be null until set, and no setter checks its
 * value. A DaoSession can be attached so that a SongListDao handle is kept next to the entry.
 */
package com.prinodor.changke.dao;

public class SongListItem {

    private Long id;
    private Long songId;
    private String title;
    private String artist;
    private String album;
    private Integer position;
    private Integer status;
    private Integer type;
    private Long addTime;
    private Byte flag;

    /**
     * Marked transient, so Java serialization skips the session and the DAO handle, and only the
     * ten data fields travel with the object.
     */
    private transient DaoSession daoSession;

    private transient SongListDao songListDao;

    public SongListItem() {
    }

    /**
     * Copies all ten values in declared field order; callers must keep exactly this order, because
     * neighbouring Long or Integer arguments placed the wrong way round would still compile.
     */
    public SongListItem(Long id, Long songId, String title, String artist, String album, Integer position, Integer status, Integer type, Long addTime, Byte flag) {
        this.id = id;
        this.songId = songId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.position = position;
        this.status = status;
        this.type = type;
        this.addTime = addTime;
        this.flag = flag;
    }

    public Long getId() {
        return this.id;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and the DAO handle instead of throwing.
        songListDao = daoSession != null ? daoSession.getSongListDao() : null;
    }

    public void setFlag(Byte flag) {
        this.flag = flag;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getSongId() {
        return this.songId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return this.title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return this.artist;
    }

    public String getAlbum() {
        return this.album;
    }

    public Integer getPosition() {
        return this.position;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getType() {
        return this.type;
    }

    public Long getAddTime() {
        return this.addTime;
    }

    public Byte getFlag() {
        return this.flag;
    }
}

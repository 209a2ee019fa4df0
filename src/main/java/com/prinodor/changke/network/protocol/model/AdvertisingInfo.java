/*
 * Holds one advertisement record that is both a TLV message, with seven fields bound to tags 1 to
 * 7, and a greenDAO entity that can delete, refresh and update itself. Those entity operations
 * work only after __setDaoSession has been given a non-null session, which caches the matching
 * AdvertisingInfoDao in myDao. Until then, or after a null session, each of them throws
 * DaoException. The id_ key carries no TlvSignalField annotation, unlike the seven other fields,
 * so here it is set only through the full constructor or setId_.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.dao.AdvertisingInfoDao;
import com.prinodor.changke.dao.DaoSession;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

import org.greenrobot.greendao.DaoException;

/**
 * 广告实体类
 */
@TlvVoMsg
public class AdvertisingInfo extends TlvSignal {

    private Long id_;

    /**
     * 广告目标类型
     */
    @TlvSignalField(tag = 1)
    private Integer type;

    //广告分类
    @TlvSignalField(tag = 2)
    private Integer adGenre;

    //广告图片URL
    @TlvSignalField(tag = 3)
    private String imageUrl;

    //第三方应用类型
    @TlvSignalField(tag = 4)
    private Integer goToType;

    //第三方应用链接
    @TlvSignalField(tag = 5)
    private String goToLink;

    //活动开始时间
    @TlvSignalField(tag = 6)
    private Long startTime;

    //广告结束时间
    @TlvSignalField(tag = 7)
    private Long endTime;

    public AdvertisingInfo() {
    }

    /**
     * Assigns all eight values as given, with no null or range checks. startTime and endTime are
     * not compared, so an end before the start is stored as is.
     */
    public AdvertisingInfo(Long id_, Integer type, Integer adGenre, String imageUrl, Integer goToType, String goToLink, Long startTime, Long endTime) {
        this.id_ = id_;
        this.type = type;
        this.adGenre = adGenre;
        this.imageUrl = imageUrl;
        this.goToType = goToType;
        this.goToLink = goToLink;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which puts the entity back into the detached state
        // where delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getAdvertisingInfoDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. */
    public void delete() {
        // This guard is shared by the three entity operations, so a detached entity fails with a
        // DaoException naming the cause instead of a NullPointerException on myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Integer getAdGenre() {
        return adGenre;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getGoToLink() {
        return goToLink;
    }

    public Integer getGoToType() {
        return goToType;
    }

    public Long getId_() {
        return id_;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getType() {
        return type;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. */
    public void refresh() {
        // Same detached check as delete. Once attached, refresh reloads this entity's field values
        // through the cached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setAdGenre(Integer adGenre) {
        this.adGenre = adGenre;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setGoToLink(String goToLink) {
        this.goToLink = goToLink;
    }

    public void setGoToType(Integer goToType) {
        this.goToType = goToType;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null imageUrl prints as 'null' and
        // can't be told apart from the literal text null.
        return "AdvertisingInfo{" +
                "id_=" + id_ +
                ", type=" + type +
                ", adGenre=" + adGenre +
                ", imageUrl='" + imageUrl + '\'' +
                ", goToType=" + goToType +
                ", goToLink='" + goToLink + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. */
    public void update() {
        // Same detached check as delete and refresh; update writes this entity's current field
        // values through the cached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * Both handles are set only by __setDaoSession; a null myDao is what marks the entity as
     * detached.
     */
    private transient AdvertisingInfoDao myDao;

}

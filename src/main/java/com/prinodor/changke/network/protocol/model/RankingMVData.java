/*
 * Serves both as a tagged data object and as a greenDAO entity for one MV ranking row. Fifteen
 * fields carry tags 1 to 15, while id_, id, daoSession and myDao carry no tag. The
 * seventeen-argument constructor fills every data field, and the empty constructor keeps the
 * defaults userid 0 and isLike 0. __setDaoSession must be called with a non-null session before
 * delete, refresh or update, each of which passes the call to the DAO and otherwise throws
 * DaoException.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.dao.RankingMVDataDao;
import com.prinodor.changke.dao.DaoSession;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

import org.greenrobot.greendao.DaoException;

/**
 * mv 排行
 */
@TlvVoMsg
public class RankingMVData extends TlvSignal {// MV信息

	/**
	 * Neither id_ nor id has a tag, so they are set only through the full constructor or through
	 * setId_ and setId.
	 */
	private Long id_;

	private Long id;// 排行id
	/**
	 * The 0L default holds only for the empty constructor, because the full constructor assigns
	 * its userid argument, which may be null.
	 */
	@TlvSignalField(tag = 1)
	private Long userid = 0L;// 用户id
	@TlvSignalField(tag = 2)
	private String nickname;// 昵称
	@TlvSignalField(tag = 3)
	private Byte isattestation;// 是否认证用户
	@TlvSignalField(tag = 4)
	private Long mvid;// mvid
	@TlvSignalField(tag = 5)
	private String mvname;// mv名
	@TlvSignalField(tag = 6)
	private String mvstyle;// 曲风
	@TlvSignalField(tag = 7)
	private Integer playcount;// 播放次数
	@TlvSignalField(tag = 8)
	private String resourceurl;// mv封面uri
	@TlvSignalField(tag = 9)
	private Byte isrecommend;// 是否推荐
	@TlvSignalField(tag = 10)
	private String mvUrl;// mvUrl
	@TlvSignalField(tag = 11)
	private Long createTime;
	/**
	 * As with userid, the 0 default survives only the empty constructor, and passing null for
	 * isLike to the full constructor leaves the field null.
	 */
	@TlvSignalField(tag = 12)
	private Byte isLike = 0;// 是否喜欢
	@TlvSignalField(tag = 13)
	private String tag;// 个性标签
	@TlvSignalField(tag = 14)
	private String headurl;// 头像
	@TlvSignalField(tag = 15)
	private Byte type;// 榜单类型

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient RankingMVDataDao myDao;

    /**
     * Arguments follow id_ and id, then the fifteen tagged fields in tag order, from userid at tag
     * 1 to type at tag 15.
     */
    public RankingMVData(Long id_, Long id, Long userid, String nickname, Byte isattestation, Long mvid, String mvname,
            String mvstyle, Integer playcount, String resourceurl, Byte isrecommend, String mvUrl, Long createTime,
            Byte isLike, String tag, String headurl, Byte type) {
        this.id_ = id_;
        this.id = id;
        this.userid = userid;
        this.nickname = nickname;
        this.isattestation = isattestation;
        this.mvid = mvid;
        this.mvname = mvname;
        this.mvstyle = mvstyle;
        this.playcount = playcount;
        this.resourceurl = resourceurl;
        this.isrecommend = isrecommend;
        this.mvUrl = mvUrl;
        this.createTime = createTime;
        this.isLike = isLike;
        this.tag = tag;
        this.headurl = headurl;
        this.type = type;
    }

    public RankingMVData() {
    }


	public Long getCreateTime() {
		return this.createTime;
	}

	public String getHeadurl() {
		return this.headurl;
	}

	public Long getId() {
		return this.id;
	}

	public Long getId_() {
		return this.id_;
	}

	public Byte getIsLike() {
		return this.isLike;
	}


	public Byte getIsattestation() {
		return this.isattestation;
	}

	public Byte getIsrecommend() {
		return this.isrecommend;
	}


	public String getMvUrl() {
		return this.mvUrl;
	}

	public Long getMvid() {
		return this.mvid;
	}

	public String getMvname() {
		return this.mvname;
	}

	public String getMvstyle() {
		return this.mvstyle;
	}


	public String getNickname() {
		return this.nickname;
	}

	public Integer getPlaycount() {
		return this.playcount;
	}


	public String getResourceurl() {
		return this.resourceurl;
	}

	public String getTag() {
		return this.tag;
	}

	public Byte getType() {
		return this.type;
	}

	public Long getUserid() {
		return this.userid;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}


	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setId_(Long id_) {
		this.id_ = id_;
	}

	public void setIsLike(Byte isLike) {
		this.isLike = isLike;
	}


	public void setIsattestation(Byte isattestation) {
		this.isattestation = isattestation;
	}

	public void setIsrecommend(Byte isrecommend) {
		this.isrecommend = isrecommend;
	}


	public void setMvUrl(String mvUrl) {
		this.mvUrl = mvUrl;
	}

	public void setMvid(Long mvid) {
		this.mvid = mvid;
	}

	public void setMvname(String mvname) {
		this.mvname = mvname;
	}

	public void setMvstyle(String mvstyle) {
		this.mvstyle = mvstyle;
	}


	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPlaycount(Integer playcount) {
		this.playcount = playcount;
	}


	public void setResourceurl(String resourceurl) {
		this.resourceurl = resourceurl;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	/**
	 * Leaves out id_ and the two DAO references, and prints id and the fifteen tagged fields.
	 */
	@Override
	public String toString() {
		return "RankingMVData{" +
				"id=" + id +
				", userid=" + userid +
				", nickname='" + nickname + '\'' +
				", isattestation=" + isattestation +
				", mvid=" + mvid +
				", mvname='" + mvname + '\'' +
				", mvstyle='" + mvstyle + '\'' +
				", playcount=" + playcount +
				", resourceurl='" + resourceurl + '\'' +
				", isrecommend=" + isrecommend +
				", mvUrl='" + mvUrl + '\'' +
				", createTime=" + createTime +
				", isLike=" + isLike +
				", tag='" + tag + '\'' +
				", headurl='" + headurl + '\'' +
				", type=" + type +
				'}';
	}

	/**
	 * Attaches this entity to a DAO session.
	 */
	public void __setDaoSession(DaoSession daoSession) {
		// Keeps the session for later use. A null session also sets myDao to null, which detaches
		// the entity so that delete, refresh and update throw.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getRankingMVDataDao() : null;
	}

	/**
	 * Convenient call for the DAO's delete(Object).
	 * Entity must attached to an entity context.
	 */
	public void delete() {
		// Checks myDao rather than daoSession. Both are set together in __setDaoSession, so myDao
		// alone shows whether the entity is attached.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for the DAO's refresh(Object).
	 * Entity must attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		// The DAO reads the stored row back into this same object, so field changes made through
		// setters and not yet saved are overwritten.
		myDao.refresh(this);
	}

	/**
	 * Convenient call for the DAO's update(Object).
	 * Entity must attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		// Writes this object's current field values through the attached DAO. Setters never call
		// the DAO, so changed fields are not stored until this runs.
		myDao.update(this);
	}


}

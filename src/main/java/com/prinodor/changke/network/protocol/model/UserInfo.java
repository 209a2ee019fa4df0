/*
 * Serves as both a TLV message, with tags 1 to 21, and a greenDAO entity. After __setDaoSession
 * binds a session, delete, refresh and update pass this object to the cached UserInfoDao. Fields
 * without a tag (id, lastLoginTime, password, accountType) sit outside the tagged set and are
 * filled only through setters or the full constructor. Several getters turn null into 0 so callers
 * can use the counts directly, while the rest return the stored value unchanged. toString prints
 * every field but masks the password.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.dao.DaoSession;
import com.prinodor.changke.dao.UserInfoDao;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import org.greenrobot.greendao.DaoException;

@TlvMsg(moduleId = 39321, msgCode = 39320)
public class UserInfo extends TlvSignal
{
  /**
   * Entity key with no TLV tag. It is null on a new object and is set only by setId or the full
   * constructor.
   */
  private Long    id;
  @TlvSignalField(tag = 1)
  private Long    userId        = 0L;
  @TlvSignalField(tag = 2)
  private String  nickname;
  @TlvSignalField(tag = 3)
  private Byte    sex;
  @TlvSignalField(tag = 4)
  private String  iconUrl;
  @TlvSignalField(tag = 5)
  private Integer age;
  @TlvSignalField(tag = 6)
  private String  phone;
  @TlvSignalField(tag = 7)
  private String  birthday;
  @TlvSignalField(tag = 8)
  private String  city;
  @TlvSignalField(tag = 9)
  private String  signature;
  @TlvSignalField(tag = 10)
  private Integer fansCount;
  @TlvSignalField(tag = 11)
  private Integer focusCount;
  @TlvSignalField(tag = 12)
  private Integer mvCount;
  @TlvSignalField(tag = 13)
  private String  constell;
  @TlvSignalField(tag = 14)
  private Integer dynamicNum;
  @TlvSignalField(tag = 15)
  private Integer enjoyNum;
  /**
   * Starts at 0, and getType also maps null to 0, so a null stored through setType still reads as
   * 0.
   */
  @TlvSignalField(tag = 16)
  private Byte type          = 0;
  @TlvSignalField(tag = 17)
  private String  authenticRole; // 认证角色标识

  @TlvSignalField(tag = 18)
  private String  selfRole;           // 自定义角色
  @TlvSignalField(tag = 19)
  private String  backgroundUrl;
  @TlvSignalField(tag = 20)
  private Integer audioCount;
  @TlvSignalField(tag = 21)
  private Integer productCount;
  /**
   * lastLoginTime, password and accountType carry no tag, so they change only through their
   * setters or the full constructor.
   */
  private Long    lastLoginTime;
  private String  password;              // 密码
  private Integer accountType;

  /**
   * Both fields are transient and null until __setDaoSession runs; delete, refresh and update
   * check myDao.
   */
  private transient DaoSession daoSession;
  private transient UserInfoDao myDao;


  public UserInfo() {
  }

  /**
   * Assigns all 25 fields by position. Neighbours such as phone, birthday, city and signature, or
   * fansCount, focusCount and mvCount, share a type, so a swapped argument compiles and silently
   * lands in the wrong field.
   */
  public UserInfo(Long id, Long userId, String nickname, Byte sex, String iconUrl, Integer age, String phone, String birthday, String city, String signature, Integer fansCount, Integer focusCount, Integer mvCount, String constell, Integer dynamicNum, Integer enjoyNum, Byte type, String authenticRole, String selfRole, String backgroundUrl, Integer audioCount, Integer productCount, Long lastLoginTime, String password, Integer accountType) {
    this.id = id;
    this.userId = userId;
    this.nickname = nickname;
    this.sex = sex;
    this.iconUrl = iconUrl;
    this.age = age;
    this.phone = phone;
    this.birthday = birthday;
    this.city = city;
    this.signature = signature;
    this.fansCount = fansCount;
    this.focusCount = focusCount;
    this.mvCount = mvCount;
    this.constell = constell;
    this.dynamicNum = dynamicNum;
    this.enjoyNum = enjoyNum;
    this.type = type;
    this.authenticRole = authenticRole;
    this.selfRole = selfRole;
    this.backgroundUrl = backgroundUrl;
    this.audioCount = audioCount;
    this.productCount = productCount;
    this.lastLoginTime = lastLoginTime;
    this.password = password;
    this.accountType = accountType;
  }

  /** called by internal mechanisms, do not call yourself. */
  public void __setDaoSession(DaoSession daoSession) {
    // Caches the DAO from the session. Passing null clears both fields, after which delete,
    // refresh and update throw DaoException.
    this.daoSession = daoSession;
    myDao = daoSession != null ? daoSession.getUserInfoDao() : null;
  }

  /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
  public void delete() {
    // Throws DaoException when no session is bound, so a detached entity gives a clear error
    // instead of a NullPointerException.
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
  }

  public Integer getAccountType() {
    return accountType;
  }

  public Integer getAge() {
    return age;
  }

  public int getAudioCount() {
    // Unboxes with a null check, so a missing count reads as 0; for example, audioCount null
    // returns 0 and audioCount 7 returns 7.
    return (this.audioCount == null) ? 0 : this.audioCount;
  }

  public String getAuthenticRole() {
    return authenticRole;
  }

  public String getBackgroundUrl() {
    return this.backgroundUrl;
  }

  public String getBirthday() {
    return birthday;
  }

  public String getCity() {
    return city;
  }

  public String getConstell() {
    return constell;
  }

  public Integer getDynamicNum() {
    return dynamicNum;
  }

  public Integer getEnjoyNum() {
    return enjoyNum;
  }

  public Integer getFansCount() {
    // Returns Integer but never null, because null becomes 0. By contrast, getMvCount,
    // getDynamicNum and getEnjoyNum can return null.
    return (this.fansCount == null) ? 0 : this.fansCount;
  }

  public Integer getFocusCount() {
    return (this.focusCount == null) ? 0 : this.focusCount;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public Long getId() {
    return id;
  }

  public Long getLastLoginTime() {
    return lastLoginTime;
  }

  public Integer getMvCount() {
    return mvCount;
  }

  public String getNickname() {
    return nickname;
  }

  public String getPassword() {
    return password;
  }

  public String getPhone() {
    return phone;
  }

  public int getProductCount() {
    // Same null-to-0 rule as getAudioCount, returned as a primitive int.
    return (this.productCount == null) ? 0 : this.productCount;
  }

  public String getSelfRole() {
    return this.selfRole;
  }

  public Byte getSex() {
    return sex;
  }

  public String getSignature() {
    return signature;
  }

  public Byte getType( ) {
    // Maps null to a Byte of 0. Since type starts at 0, a non-zero result appears only once
    // another value is stored.
    return (this.type == null) ? 0 : this.type;
  }

  public Long getUserId() {
    return userId;
  }

  /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
  public void refresh() {
    // Needs a bound session, like delete; the DAO then reloads this object's fields from storage.
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.refresh(this);
  }

  public void setAccountType(Integer accountType) {
    this.accountType = accountType;
  }

  public void setAge(Integer age) {
    this.age = age;
  }

  public void setAudioCount(Integer audioCount) {
    this.audioCount = audioCount;
  }

  public void setAuthenticRole(String authenticRole) {
    this.authenticRole = authenticRole;
  }

  public void setBackgroundUrl(String backgroundUrl) {
    this.backgroundUrl = backgroundUrl;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setConstell(String constell) {
    this.constell = constell;
  }

  public void setDynamicNum(Integer dynamicNum) {
    this.dynamicNum = dynamicNum;
  }

  public void setEnjoyNum(Integer enjoyNum) {
    this.enjoyNum = enjoyNum;
  }

  public void setFansCount(Integer fansCount) {
    this.fansCount = fansCount;
  }

  public void setFocusCount(Integer focusCount) {
    this.focusCount = focusCount;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * 最后一次登录的时间
   */
  public void setLastLoginTime(Long lastLoginTime) {
    this.lastLoginTime = lastLoginTime;
  }

  public void setMvCount(Integer mvCount) {
    this.mvCount = mvCount;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setProductCount(Integer productCount) {
    this.productCount = productCount;
  }

  public void setSelfRole(String selfRole) {
    this.selfRole = selfRole;
  }

  public void setSex(Byte sex) {
    this.sex = sex;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setType(Byte type) {
    this.type = type;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @Override
  public String toString( ) {
    // Prints *** when a password is set and null when it is not. daoSession and myDao are printed
    // through their own toString, so the text also shows whether the entity is attached.
    return "UserInfo{" + "id=" + id + ", userId=" + userId + ", nickname='" + nickname + '\'' + ", sex=" + sex
        + ", iconUrl='" + iconUrl + '\'' + ", age=" + age + ", phone='" + phone + '\'' + ", birthday='" + birthday
        + '\'' + ", city='" + city + '\'' + ", signature='" + signature + '\'' + ", fansCount=" + fansCount
        + ", focusCount=" + focusCount + ", mvCount=" + mvCount + ", constell='" + constell + '\'' + ", dynamicNum="
        + dynamicNum + ", enjoyNum=" + enjoyNum + ", type=" + type + ", authenticRole='" + authenticRole + '\''
        + ", selfRole='" + selfRole + '\'' + ", backgroundUrl='" + backgroundUrl + '\'' + ", audioCount=" + audioCount
        + ", productCount=" + productCount + ", lastLoginTime=" + lastLoginTime + ", password='" + (password == null ? null : "***") + '\''
        + ", accountType=" + accountType + ", daoSession=" + daoSession + ", myDao=" + myDao + '}';
  }

  /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
  public void update() {
    // Same detached check as delete and refresh; update writes this object's current field values
    // back through the DAO.
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
  }

}

/*
 * Builds one session over an open database for six tables. For each table it takes that DAO's
 * DaoConfig from the caller's map, copies it, gives the copy an identity scope of the requested
 * type, builds the DAO on it with this session, and registers the DAO under its entity class. The
 * getters hand out those DAOs, and clear() empties the identity scopes of all six configs. All of
 * this is set up once in the constructor, so the map must hold an entry for every one of the six
 * DAO classes before a session is built.
 */
package com.prinodor.changke.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.push.model.PushInfo;

// Written by hand in the form greenDAO 3.2.2 generates (no generator runs in this build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, and the identity scopes are created on them.
     * That is why clear() works on these fields rather than on the DAOs.
     */
    private final DaoConfig advertisingInfoDaoConfig;
    private final DaoConfig pushInfoDaoConfig;
    private final DaoConfig rankingMVDataDaoConfig;
    private final DaoConfig roomShutUpDaoConfig;
    private final DaoConfig songListDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final AdvertisingInfoDao advertisingInfoDao;
    private final PushInfoDao pushInfoDao;
    private final RankingMVDataDao rankingMVDataDao;
    private final RoomShutUpDao roomShutUpDao;
    private final SongListDao songListDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map's entry is cloned so that the identity scope set up on the next line belongs to
        // this session and not to the shared config. If the class is missing, get returns null and
        // the clone call throws NullPointerException.
        advertisingInfoDaoConfig = daoConfigMap.get(AdvertisingInfoDao.class).clone();
        advertisingInfoDaoConfig.initIdentityScope(type);

        pushInfoDaoConfig = daoConfigMap.get(PushInfoDao.class).clone();
        pushInfoDaoConfig.initIdentityScope(type);

        rankingMVDataDaoConfig = daoConfigMap.get(RankingMVDataDao.class).clone();
        rankingMVDataDaoConfig.initIdentityScope(type);

        roomShutUpDaoConfig = daoConfigMap.get(RoomShutUpDao.class).clone();
        roomShutUpDaoConfig.initIdentityScope(type);

        songListDaoConfig = daoConfigMap.get(SongListDao.class).clone();
        songListDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Each DAO also receives this session. RankingMVDataDao and SongListDao keep it so they
        // can hand it to the entities they attach.
        advertisingInfoDao = new AdvertisingInfoDao(advertisingInfoDaoConfig, this);
        pushInfoDao = new PushInfoDao(pushInfoDaoConfig, this);
        rankingMVDataDao = new RankingMVDataDao(rankingMVDataDaoConfig, this);
        roomShutUpDao = new RoomShutUpDao(roomShutUpDaoConfig, this);
        songListDao = new SongListDao(songListDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Registering by entity class lets the base session's generic entity calls find the right
        // DAO from the entity alone. RoomShutUp and SongListItem are the keys here, not the DAO
        // names.
        registerDao(AdvertisingInfo.class, advertisingInfoDao);
        registerDao(PushInfo.class, pushInfoDao);
        registerDao(RankingMVData.class, rankingMVDataDao);
        registerDao(RoomShutUp.class, roomShutUpDao);
        registerDao(SongListItem.class, songListDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Drops cached entities from all six identity scopes, so later loads build fresh objects from
     * the rows instead of returning instances already handed out.
     */
    public void clear() {
        advertisingInfoDaoConfig.clearIdentityScope();
        pushInfoDaoConfig.clearIdentityScope();
        rankingMVDataDaoConfig.clearIdentityScope();
        roomShutUpDaoConfig.clearIdentityScope();
        songListDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public AdvertisingInfoDao getAdvertisingInfoDao() {
        return advertisingInfoDao;
    }

    public PushInfoDao getPushInfoDao() {
        return pushInfoDao;
    }

    public RankingMVDataDao getRankingMVDataDao() {
        return rankingMVDataDao;
    }

    public RoomShutUpDao getRoomShutUpDao() {
        return roomShutUpDao;
    }

    public SongListDao getSongListDao() {
        return songListDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}

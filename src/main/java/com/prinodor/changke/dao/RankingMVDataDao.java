/*
 * Maps RankingMVData objects to the 17 columns of the RANKING_MVDATA table and back. The key is
 * id_ in column _id, which is kept apart from the separate id value stored in column ID. The
 * Properties ordinals 0 to 16 give each field's SQL parameter (ordinal + 1) and cursor column
 * (offset + ordinal), an order shared by createTable, both bindValues overloads and both
 * readEntity methods. Entities passed through attachEntity receive the DaoSession, and a null id_
 * on insert is filled with the SQLite row id in updateKeyAfterInsert.
 */
package com.prinodor.changke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.prinodor.changke.network.protocol.model.RankingMVData;

// Written by hand in the form greenDAO 3.2.2 generates (no generator runs in this build).
/** 
 * DAO for table "RANKING_MVDATA".
*/
public class RankingMVDataDao extends AbstractDao<RankingMVData, Long> {

    public static final String TABLENAME = "RANKING_MVDATA";

    /**
     * Properties of entity RankingMVData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The two names are close but differ: Id_ is the primary key (_id), while Id at ordinal 1
         * is an ordinary column with no uniqueness. Lookups by key go through Id_.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Userid = new Property(2, Long.class, "userid", false, "USERID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        /**
         * Byte properties are stored as SQLite INTEGER and read back through getShort with a cast,
         * so only values from -128 to 127 survive the round trip unchanged.
         */
        public final static Property Isattestation = new Property(4, Byte.class, "isattestation", false, "ISATTESTATION");
        public final static Property Mvid = new Property(5, Long.class, "mvid", false, "MVID");
        public final static Property Mvname = new Property(6, String.class, "mvname", false, "MVNAME");
        public final static Property Mvstyle = new Property(7, String.class, "mvstyle", false, "MVSTYLE");
        public final static Property Playcount = new Property(8, Integer.class, "playcount", false, "PLAYCOUNT");
        public final static Property Resourceurl = new Property(9, String.class, "resourceurl", false, "RESOURCEURL");
        public final static Property Isrecommend = new Property(10, Byte.class, "isrecommend", false, "ISRECOMMEND");
        public final static Property MvUrl = new Property(11, String.class, "mvUrl", false, "MV_URL");
        public final static Property CreateTime = new Property(12, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsLike = new Property(13, Byte.class, "isLike", false, "IS_LIKE");
        public final static Property Tag = new Property(14, String.class, "tag", false, "TAG");
        public final static Property Headurl = new Property(15, String.class, "headurl", false, "HEADURL");
        public final static Property Type = new Property(16, Byte.class, "type", false, "TYPE");
    }

    /**
     * This stays null when the one-argument constructor is used, in which case attachEntity passes
     * null to every entity it attaches.
     */
    private DaoSession daoSession;


    public RankingMVDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds the DAO through this constructor, so the session kept here is the one this
     * DAO is registered in.
     */
    public RankingMVDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's row id, and a
        // deleted highest id may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"RANKING_MVDATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id_
                "\"ID\" INTEGER ," + // 1: id
                "\"USERID\" INTEGER ," + // 2: userid
                "\"NICKNAME\" TEXT ," + // 3: nickname
                "\"ISATTESTATION\" INTEGER ," + // 4: isattestation
                "\"MVID\" INTEGER ," + // 5: mvid
                "\"MVNAME\" TEXT ," + // 6: mvname
                "\"MVSTYLE\" TEXT ," + // 7: mvstyle
                "\"PLAYCOUNT\" INTEGER ," + // 8: playcount
                "\"RESOURCEURL\" TEXT ," + // 9: resourceurl
                "\"ISRECOMMEND\" INTEGER ," + // 10: isrecommend
                "\"MV_URL\" TEXT ," + // 11: mvUrl
                "\"CREATE_TIME\" INTEGER ," + // 12: createTime
                "\"IS_LIKE\" INTEGER ," + // 13: isLike
                "\"TAG\" TEXT ," + // 14: tag
                "\"HEADURL\" TEXT ," + // 15: headurl
                "\"TYPE\" INTEGER);"); // 16: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANKING_MVDATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 17 fields to parameters 1 to 17 in Properties order. The SQLiteStatement overload
     * below repeats this for raw Android statements, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RankingMVData entity) {
        // The cached statement still holds the last entity's values. Clearing them lets a null
        // field go in as NULL.
        stmt.clearBindings();
 
        // A null id_ leaves parameter 1 as NULL, so SQLite picks the row id on insert; a set id_
        // is written as the key.
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(3, userid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        // The Byte is widened to long for binding, so values written through this DAO stay within
        // -128..127 and read back exactly.
        Byte isattestation = entity.getIsattestation();
        if (isattestation != null) {
            stmt.bindLong(5, isattestation);
        }
 
        Long mvid = entity.getMvid();
        if (mvid != null) {
            stmt.bindLong(6, mvid);
        }
 
        String mvname = entity.getMvname();
        if (mvname != null) {
            stmt.bindString(7, mvname);
        }
 
        String mvstyle = entity.getMvstyle();
        if (mvstyle != null) {
            stmt.bindString(8, mvstyle);
        }
 
        // playcount is an Integer, widened to long here and read back with getInt.
        Integer playcount = entity.getPlaycount();
        if (playcount != null) {
            stmt.bindLong(9, playcount);
        }
 
        String resourceurl = entity.getResourceurl();
        if (resourceurl != null) {
            stmt.bindString(10, resourceurl);
        }
 
        Byte isrecommend = entity.getIsrecommend();
        if (isrecommend != null) {
            stmt.bindLong(11, isrecommend);
        }
 
        String mvUrl = entity.getMvUrl();
        if (mvUrl != null) {
            stmt.bindString(12, mvUrl);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(13, createTime);
        }
 
        Byte isLike = entity.getIsLike();
        if (isLike != null) {
            stmt.bindLong(14, isLike);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(15, tag);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(16, headurl);
        }
 
        Byte type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }
    }

    /**
     * A mirror of the DatabaseStatement overload for a raw SQLiteStatement; each index and null
     * check must match it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RankingMVData entity) {
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(3, userid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        Byte isattestation = entity.getIsattestation();
        if (isattestation != null) {
            stmt.bindLong(5, isattestation);
        }
 
        Long mvid = entity.getMvid();
        if (mvid != null) {
            stmt.bindLong(6, mvid);
        }
 
        String mvname = entity.getMvname();
        if (mvname != null) {
            stmt.bindString(7, mvname);
        }
 
        String mvstyle = entity.getMvstyle();
        if (mvstyle != null) {
            stmt.bindString(8, mvstyle);
        }
 
        Integer playcount = entity.getPlaycount();
        if (playcount != null) {
            stmt.bindLong(9, playcount);
        }
 
        String resourceurl = entity.getResourceurl();
        if (resourceurl != null) {
            stmt.bindString(10, resourceurl);
        }
 
        Byte isrecommend = entity.getIsrecommend();
        if (isrecommend != null) {
            stmt.bindLong(11, isrecommend);
        }
 
        String mvUrl = entity.getMvUrl();
        if (mvUrl != null) {
            stmt.bindString(12, mvUrl);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(13, createTime);
        }
 
        Byte isLike = entity.getIsLike();
        if (isLike != null) {
            stmt.bindLong(14, isLike);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(15, tag);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(16, headurl);
        }
 
        Byte type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }
    }

    /**
     * The base hook runs first, and then the entity receives the session kept in daoSession. That
     * session is null if the one-argument constructor built this DAO.
     */
    @Override
    protected final void attachEntity(RankingMVData entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the key from the first of this entity's columns. For example, with offset 5 that is
     * cursor column 5, and a NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RankingMVData readEntity(Cursor cursor, int offset) {
        // The argument order follows RankingMVData's 17-argument constructor exactly. Swapping two
        // Long columns such as userid and mvid would still compile but would mix up their values.
        RankingMVData entity = new RankingMVData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // isattestation
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // mvid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mvname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mvstyle
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // playcount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // resourceurl
            cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10), // isrecommend
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mvUrl
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : (byte) cursor.getShort(offset + 13), // isLike
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // headurl
            cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RankingMVData entity, int offset) {
        // Refreshes an existing instance in place from the row, replacing every field including
        // id_. Fields whose columns are NULL become null.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Cursor has no getByte, so the value is read as a short and narrowed. A stored 200 would
        // come back as (byte) 200 = -56, while values bound by this DAO from a Byte stay in range.
        entity.setIsattestation(cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4));
        entity.setMvid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMvname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMvstyle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlaycount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setResourceurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsrecommend(cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10));
        entity.setMvUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIsLike(cursor.isNull(offset + 13) ? null : (byte) cursor.getShort(offset + 13));
        entity.setTag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16));
     }
    
    /**
     * Copies SQLite's row id into id_, the key field, not into id. An entity inserted with id_
     * null therefore has its key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(RankingMVData entity, long rowId) {
        entity.setId_(rowId);
        return rowId;
    }
    
    /**
     * Returns id_, not id. Both a null entity and an entity whose id_ was never set give null.
     */
    @Override
    public Long getKey(RankingMVData entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. Returns true whenever id_ is set, even to 0 or to a value that
     * matches no row.
     */
    @Override
    public boolean hasKey(RankingMVData entity) {
        return entity.getId_() != null;
    }

    /**
     * Declares these entities mutable, which matches the setter calls made by updateKeyAfterInsert
     * and by the in-place readEntity overload.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps UserInfo entities to rows of the USER_INFO SQLite table and back, keyed by the nullable
 * Long id stored in "_id". Properties, createTable, both bindValues methods and both readEntity
 * methods all use one column order with 25 columns. Property ordinal N is cursor column offset+N
 * and statement parameter N+1. Writes go through bindValues, reads through readEntity, and an
 * insert without an id gets its row id written back by updateKeyAfterInsert.
 */
package com.prinodor.changke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.prinodor.changke.network.protocol.model.UserInfo;

// Written by hand in the form greenDAO 3.2.2 generates (no generator runs in this build).
/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * createTable and dropTable spell the table name out in their SQL instead of using this
     * constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name.
         * Id is the only property flagged as primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant is lower-case, unlike its neighbours, and query code must refer to it as
         * Properties.userId.
         */
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        /**
         * Sex is a Byte kept in an INTEGER column. readEntity reads it as a short and casts it to
         * byte, so a stored 200 would come back as -56.
         */
        public final static Property Sex = new Property(3, Byte.class, "sex", false, "SEX");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Age = new Property(5, Integer.class, "age", false, "AGE");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property Signature = new Property(9, String.class, "signature", false, "SIGNATURE");
        public final static Property FansCount = new Property(10, Integer.class, "fansCount", false, "FANS_COUNT");
        public final static Property FocusCount = new Property(11, Integer.class, "focusCount", false, "FOCUS_COUNT");
        public final static Property MvCount = new Property(12, Integer.class, "mvCount", false, "MV_COUNT");
        public final static Property Constell = new Property(13, String.class, "constell", false, "CONSTELL");
        public final static Property DynamicNum = new Property(14, Integer.class, "dynamicNum", false, "DYNAMIC_NUM");
        public final static Property EnjoyNum = new Property(15, Integer.class, "enjoyNum", false, "ENJOY_NUM");
        public final static Property Type = new Property(16, Byte.class, "type", false, "TYPE");
        public final static Property AuthenticRole = new Property(17, String.class, "authenticRole", false, "AUTHENTIC_ROLE");
        public final static Property SelfRole = new Property(18, String.class, "selfRole", false, "SELF_ROLE");
        public final static Property BackgroundUrl = new Property(19, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        public final static Property AudioCount = new Property(20, Integer.class, "audioCount", false, "AUDIO_COUNT");
        public final static Property ProductCount = new Property(21, Integer.class, "productCount", false, "PRODUCT_COUNT");
        /**
         * Read with getLong, so the full 64-bit value round-trips.
         */
        public final static Property lastLoginTime = new Property(22, Long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property Password = new Property(23, String.class, "password", false, "PASSWORD");
        /**
         * Ordinal 24 is the last column. A new column would take ordinal 25 and bind index 26, and
         * it needs matching entries in createTable, both bindValues methods and both readEntity
         * methods.
         */
        public final static Property AccountType = new Property(24, Integer.class, "accountType", false, "ACCOUNT_TYPE");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attached entities get no session reference.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can hand it to every entity this DAO attaches.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a second call leaves an existing table alone. With false, SQLite
        // rejects the statement when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column an alias of the SQLite rowid, so inserting a
        // NULL id gets a fresh row id. No other column is NOT NULL, matching the boxed entity
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER ," + // 1: userId
                "\"NICKNAME\" TEXT ," + // 2: nickname
                "\"SEX\" INTEGER ," + // 3: sex
                "\"ICON_URL\" TEXT ," + // 4: iconUrl
                "\"AGE\" INTEGER ," + // 5: age
                "\"PHONE\" TEXT ," + // 6: phone
                "\"BIRTHDAY\" TEXT ," + // 7: birthday
                "\"CITY\" TEXT ," + // 8: city
                "\"SIGNATURE\" TEXT ," + // 9: signature
                "\"FANS_COUNT\" INTEGER ," + // 10: fansCount
                "\"FOCUS_COUNT\" INTEGER ," + // 11: focusCount
                "\"MV_COUNT\" INTEGER ," + // 12: mvCount
                "\"CONSTELL\" TEXT ," + // 13: constell
                "\"DYNAMIC_NUM\" INTEGER ," + // 14: dynamicNum
                "\"ENJOY_NUM\" INTEGER ," + // 15: enjoyNum
                "\"TYPE\" INTEGER ," + // 16: type
                "\"AUTHENTIC_ROLE\" TEXT ," + // 17: authenticRole
                "\"SELF_ROLE\" TEXT ," + // 18: selfRole
                "\"BACKGROUND_URL\" TEXT ," + // 19: backgroundUrl
                "\"AUDIO_COUNT\" INTEGER ," + // 20: audioCount
                "\"PRODUCT_COUNT\" INTEGER ," + // 21: productCount
                "\"LAST_LOGIN_TIME\" INTEGER ," + // 22: lastLoginTime
                "\"PASSWORD\" TEXT ," + // 23: password
                "\"ACCOUNT_TYPE\" INTEGER);"); // 24: accountType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite rejects the drop when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its property ordinal + 1 because statement parameters are 1-based; for
     * example, nickname (ordinal 2) goes to parameter 3. Null fields are skipped and so stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement may be reused, so old bindings are cleared first. Without this, a null
        // field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound inserts NULL into "_id", which lets SQLite pick the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        Byte sex = entity.getSex();
        if (sex != null) {
            // The Byte is widened to long for the INTEGER column.
            stmt.bindLong(4, sex);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(6, age);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(10, signature);
        }
 
        Integer fansCount = entity.getFansCount();
        if (fansCount != null) {
            stmt.bindLong(11, fansCount);
        }
 
        Integer focusCount = entity.getFocusCount();
        if (focusCount != null) {
            stmt.bindLong(12, focusCount);
        }
 
        Integer mvCount = entity.getMvCount();
        if (mvCount != null) {
            stmt.bindLong(13, mvCount);
        }
 
        String constell = entity.getConstell();
        if (constell != null) {
            stmt.bindString(14, constell);
        }
 
        Integer dynamicNum = entity.getDynamicNum();
        if (dynamicNum != null) {
            stmt.bindLong(15, dynamicNum);
        }
 
        Integer enjoyNum = entity.getEnjoyNum();
        if (enjoyNum != null) {
            stmt.bindLong(16, enjoyNum);
        }
 
        Byte type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }
 
        String authenticRole = entity.getAuthenticRole();
        if (authenticRole != null) {
            stmt.bindString(18, authenticRole);
        }
 
        String selfRole = entity.getSelfRole();
        if (selfRole != null) {
            stmt.bindString(19, selfRole);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(20, backgroundUrl);
        }
 
        Integer audioCount = entity.getAudioCount();
        if (audioCount != null) {
            stmt.bindLong(21, audioCount);
        }
 
        Integer productCount = entity.getProductCount();
        if (productCount != null) {
            stmt.bindLong(22, productCount);
        }
 
        Long lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(23, lastLoginTime);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(24, password);
        }
 
        Integer accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindLong(25, accountType);
        }
    }

    /**
     * Same mapping for the platform SQLiteStatement. Any change to the column order must be made
     * here and in the DatabaseStatement variant alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Cleared for the same reason as in the other bindValues: skipped nulls must not inherit
        // earlier values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        Byte sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(4, sex);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(6, age);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(10, signature);
        }
 
        Integer fansCount = entity.getFansCount();
        if (fansCount != null) {
            stmt.bindLong(11, fansCount);
        }
 
        Integer focusCount = entity.getFocusCount();
        if (focusCount != null) {
            stmt.bindLong(12, focusCount);
        }
 
        Integer mvCount = entity.getMvCount();
        if (mvCount != null) {
            stmt.bindLong(13, mvCount);
        }
 
        String constell = entity.getConstell();
        if (constell != null) {
            stmt.bindString(14, constell);
        }
 
        Integer dynamicNum = entity.getDynamicNum();
        if (dynamicNum != null) {
            stmt.bindLong(15, dynamicNum);
        }
 
        Integer enjoyNum = entity.getEnjoyNum();
        if (enjoyNum != null) {
            stmt.bindLong(16, enjoyNum);
        }
 
        Byte type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }
 
        String authenticRole = entity.getAuthenticRole();
        if (authenticRole != null) {
            stmt.bindString(18, authenticRole);
        }
 
        String selfRole = entity.getSelfRole();
        if (selfRole != null) {
            stmt.bindString(19, selfRole);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(20, backgroundUrl);
        }
 
        Integer audioCount = entity.getAudioCount();
        if (audioCount != null) {
            stmt.bindLong(21, audioCount);
        }
 
        Integer productCount = entity.getProductCount();
        if (productCount != null) {
            stmt.bindLong(22, productCount);
        }
 
        Long lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(23, lastLoginTime);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(24, password);
        }
 
        Integer accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindLong(25, accountType);
        }
    }

    /**
     * Runs the base attach first, then gives the entity the session held by this DAO.
     */
    @Override
    protected final void attachEntity(UserInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is column offset+0 (the "_id" column), and NULL stays null rather than becoming 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the columns starting at offset, so the same row layout can sit
     * after other columns in a wider cursor. Arguments are in ordinal order and must match the
     * UserInfo constructor's parameter order.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong/getInt would return 0 for NULL.
        // For example, a SEX value of 1 reads as getShort 1 and then (byte) 1.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : (byte) cursor.getShort(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // age
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // signature
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // fansCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // focusCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // mvCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // constell
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // dynamicNum
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // enjoyNum
            cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // authenticRole
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // selfRole
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // backgroundUrl
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // audioCount
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // productCount
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // lastLoginTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // password
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24) // accountType
        );
        // The entity is returned unattached, so no session has been set on it here.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place with the same column-to-field mapping, overwriting
     * every field, including setting fields to null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : (byte) cursor.getShort(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAge(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSignature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFansCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFocusCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMvCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setConstell(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDynamicNum(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setEnjoyNum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : (byte) cursor.getShort(offset + 16));
        entity.setAuthenticRole(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSelfRole(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBackgroundUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAudioCount(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setProductCount(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setLastLoginTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setPassword(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAccountType(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
     }
    
    /**
     * rowId is the value SQLite returned for the insert. Since "_id" is the rowid alias, writing
     * it into id makes the entity match its stored key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for an entity without an id.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls entity.getId() directly, so the entity passed in must not be null. A null id means the
     * entity has no row key yet.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, telling AbstractDao that rows of this entity may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

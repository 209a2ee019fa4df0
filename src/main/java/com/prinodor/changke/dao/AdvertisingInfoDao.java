/*
 * Maps AdvertisingInfo objects to rows of an eight-column SQLite table for greenDAO, whose
 * AbstractDao calls these hooks on inserts, updates and queries. Column positions appear in three
 * places that must stay in step. Properties uses ordinals 0 to 7, bindValues uses indexes 1 to 8
 * because SQL parameters count from 1, and readEntity reads cursor offsets 0 to 7. Every column is
 * nullable: a null field is left unbound and stored as NULL, and a NULL column reads back as a
 * null field.
 */
package com.prinodor.changke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.prinodor.changke.network.protocol.model.AdvertisingInfo;

// Written by hand in the form greenDAO 3.2.2 generates (no generator runs in this build).
/** 
 * DAO for table "ADVERTISING_INFO".
*/
public class AdvertisingInfoDao extends AbstractDao<AdvertisingInfo, Long> {

    public static final String TABLENAME = "ADVERTISING_INFO";

    /**
     * Properties of entity AdvertisingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; this
         * one is the only key.
         */
        public final static Property Id_ = new Property(0, Long.class, "id_", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property AdGenre = new Property(2, Integer.class, "adGenre", false, "AD_GENRE");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property GoToType = new Property(4, Integer.class, "goToType", false, "GO_TO_TYPE");
        public final static Property GoToLink = new Property(5, String.class, "goToLink", false, "GO_TO_LINK");
        public final static Property StartTime = new Property(6, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, Long.class, "endTime", false, "END_TIME");
    }

    /**
     * Attached to each loaded or inserted entity. It is null when the one-argument constructor was
     * used, and entities then get a null session.
     */
    private DaoSession daoSession;


    public AdvertisingInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertisingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated create does nothing instead of failing on the existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so inserting with _id unbound lets
        // SQLite pick the id, which updateKeyAfterInsert then copies back. The column order here
        // must match Properties, bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISING_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id_
                "\"TYPE\" INTEGER ," + // 1: type
                "\"AD_GENRE\" INTEGER ," + // 2: adGenre
                "\"IMAGE_URL\" TEXT ," + // 3: imageUrl
                "\"GO_TO_TYPE\" INTEGER ," + // 4: goToType
                "\"GO_TO_LINK\" TEXT ," + // 5: goToLink
                "\"START_TIME\" INTEGER ," + // 6: startTime
                "\"END_TIME\" INTEGER);"); // 7: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertisingInfo entity) {
        // Clearing the bindings left from the statement's last use makes a null field become NULL,
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            // Ordinal 0 binds at index 1; every bind index is the ordinal plus one.
            stmt.bindLong(1, id_);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer fields are bound with bindLong and stored as INTEGER; readEntity reads them
            // back with getInt.
            stmt.bindLong(2, type);
        }
 
        Integer adGenre = entity.getAdGenre();
        if (adGenre != null) {
            stmt.bindLong(3, adGenre);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        Integer goToType = entity.getGoToType();
        if (goToType != null) {
            stmt.bindLong(5, goToType);
        }
 
        String goToLink = entity.getGoToLink();
        if (goToLink != null) {
            stmt.bindString(6, goToLink);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(7, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }
    }

    /**
     * Binds the same values as above, but for the platform SQLiteStatement, so a column change
     * must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertisingInfo entity) {
        stmt.clearBindings();
 
        Long id_ = entity.getId_();
        if (id_ != null) {
            stmt.bindLong(1, id_);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        Integer adGenre = entity.getAdGenre();
        if (adGenre != null) {
            stmt.bindLong(3, adGenre);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        Integer goToType = entity.getGoToType();
        if (goToType != null) {
            stmt.bindLong(5, goToType);
        }
 
        String goToLink = entity.getGoToLink();
        if (goToLink != null) {
            stmt.bindString(6, goToLink);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(7, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }
    }

    @Override
    protected final void attachEntity(AdvertisingInfo entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO belongs to.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; offset+0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdvertisingInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and each NULL column becomes null. For
        // example, a row whose END_TIME is NULL gives getEndTime() == null, not 0.
        AdvertisingInfo entity = new AdvertisingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // adGenre
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // goToType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goToLink
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // endTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdvertisingInfo entity, int offset) {
        // Refreshes an existing object in place and overwrites every field, setting fields to null
        // where the row holds NULL.
        entity.setId_(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAdGenre(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoToType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGoToLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AdvertisingInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back gives the entity a key, so it
        // can later be updated or deleted.
        entity.setId_(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdvertisingInfo entity) {
        if(entity != null) {
            return entity.getId_();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdvertisingInfo entity) {
        // A null id means the entity has no key yet.
        return entity.getId_() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls to write changed entities back to their rows.
        return true;
    }
    
}

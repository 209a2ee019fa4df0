/*
 * Maps PushInfo objects to rows of the PUSH_INFO table and back, on top of greenDAO's AbstractDao.
 * Properties fixes the column order: ordinal n is SQL parameter n+1 when binding and cursor column
 * offset+n when reading. createTable, both bindValues overloads and both readEntity methods must
 * follow that same order. The key is the nullable id in column _id; when an entity is inserted
 * with a null id, the SQLite row id is written back through updateKeyAfterInsert.
 */
package com.prinodor.changke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.prinodor.changke.push.model.PushInfo;

// Written by hand in the form greenDAO 3.2.2 generates (no generator runs in this build).
/** 
 * DAO for table "PUSH_INFO".
*/
public class PushInfoDao extends AbstractDao<PushInfo, Long> {

    public static final String TABLENAME = "PUSH_INFO";

    /**
     * Properties of entity PushInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag, and the other seven are plain columns. Each
         * column name string must match the one used in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Long.class, "type", false, "TYPE");
        public final static Property ContentType = new Property(2, Long.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ReadState = new Property(3, Integer.class, "readState", false, "READ_STATE");
        public final static Property ResourceId = new Property(4, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceTitle = new Property(5, String.class, "resourceTitle", false, "RESOURCE_TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
    }


    public PushInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PushInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so a second
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Of these tables, only this one declares AUTOINCREMENT on _id. SQLite therefore never
        // reuses the row id of a deleted push entry, whereas the other tables may hand out their
        // highest id again after that row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER ," + // 1: type
                "\"CONTENT_TYPE\" INTEGER ," + // 2: contentType
                "\"READ_STATE\" INTEGER ," + // 3: readState
                "\"RESOURCE_ID\" TEXT ," + // 4: resourceId
                "\"RESOURCE_TITLE\" TEXT ," + // 5: resourceTitle
                "\"CONTENT\" TEXT ," + // 6: content
                "\"ICON\" TEXT);"); // 7: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing true adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_INFO\"";
        db.execSQL(sql);
    }

    /**
     * This overload is used when the DAO runs through the Database wrapper. The SQLiteStatement
     * overload below must bind the same indices with the same null checks.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PushInfo entity) {
        // The statement object is reused across entities. Clearing it first makes every null field
        // below go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next row id
        // itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        Long contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(3, contentType);
        }
 
        // The Integer is widened to long for binding; readEntity reads it back with getInt.
        Integer readState = entity.getReadState();
        if (readState != null) {
            stmt.bindLong(4, readState);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(5, resourceId);
        }
 
        String resourceTitle = entity.getResourceTitle();
        if (resourceTitle != null) {
            stmt.bindString(6, resourceTitle);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a raw Android statement. A
     * change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        Long contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(3, contentType);
        }
 
        Integer readState = entity.getReadState();
        if (readState != null) {
            stmt.bindLong(4, readState);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(5, resourceId);
        }
 
        String resourceTitle = entity.getResourceTitle();
        if (resourceTitle != null) {
            stmt.bindString(6, resourceTitle);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
    }

    /**
     * offset is the cursor index of this entity's first column. For example, with offset 3 the id
     * is read from column 3, and a NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PushInfo readEntity(Cursor cursor, int offset) {
        // The argument order must match PushInfo's eight-argument constructor. A column that is
        // NULL in the row becomes a null field, not 0 or an empty string.
        PushInfo entity = new PushInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // contentType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // readState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resourceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resourceTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // icon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PushInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, the id included, so the
        // object mirrors the stored row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReadState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setResourceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResourceTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Writes the row id that SQLite assigned back into the entity, so an object inserted with a
     * null id carries its key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(PushInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key.
     */
    @Override
    public Long getKey(PushInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity. It returns true for any set id, 0 included.
     */
    @Override
    public boolean hasKey(PushInfo entity) {
        return entity.getId() != null;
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

/*
 * Maps RoomShutUp objects to the three-column ROOM_SHUT_UP table and back: _id as the key, then
 * ROOM_ID and USER_ID. Properties ordinal n is SQL parameter n+1 and cursor column offset+n, an
 * order shared by createTable, the binders and the readers. The table has no unique constraint on
 * the room and user pair, so storing the same pair twice gives two rows with different ids.
 */
package com.prinodor.changke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

// Written by hand in the form greenDAO 3.2.2 generates (no generator runs in this build).
/** 
 * DAO for table "ROOM_SHUT_UP".
*/
public class RoomShutUpDao extends AbstractDao<RoomShutUp, Long> {

    public static final String TABLENAME = "ROOM_SHUT_UP";

    /**
     * Properties of entity RoomShutUp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, Long.class, "roomId", false, "ROOM_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
    }


    public RoomShutUpDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This DAO keeps no session reference and does not override attachEntity, so RoomShutUp
     * objects are not given the session.
     */
    public RoomShutUpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's row id and may be
        // reused after the highest row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_SHUT_UP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ROOM_ID\" INTEGER ," + // 1: roomId
                "\"USER_ID\" INTEGER);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_SHUT_UP\"";
        db.execSQL(sql);
    }

    /**
     * Both overloads bind id, roomId and userId to parameters 1 to 3 after clearing old bindings,
     * so a null field is written as NULL. The two overloads must be kept the same.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomShutUp entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite supplies the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomShutUp entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoomShutUp readEntity(Cursor cursor, int offset) {
        // The argument order must match the three-argument constructor (id, roomId, userId).
        // roomId and userId are both Long, so swapping them would still compile.
        RoomShutUp entity = new RoomShutUp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoomShutUp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * Writes the assigned row id back into id, so the stored entry can later be deleted or updated
     * by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RoomShutUp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoomShutUp entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. Returns true when id is set, 0 included.
     */
    @Override
    public boolean hasKey(RoomShutUp entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

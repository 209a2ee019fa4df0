/*
 * Maps SongListItem objects to the SONG_LIST_ITEM table and back. The DAO and table names differ,
 * and DaoSession registers this DAO under SongListItem. Each Properties ordinal n is SQL parameter
 * n+1 and cursor column offset+n, and createTable, both bindValues overloads and both readEntity
 * methods depend on that shared order of ten columns. Entities passed through attachEntity receive
 * the session, and an entity inserted with a null id gets the SQLite row id through
 * updateKeyAfterInsert.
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
 * DAO for table "SONG_LIST_ITEM".
*/
public class SongListDao extends AbstractDao<SongListItem, Long> {

    public static final String TABLENAME = "SONG_LIST_ITEM";

    /**
     * Properties of entity SongListItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SongId = new Property(1, Long.class, "songId", false, "SONG_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(3, String.class, "artist", false, "ARTIST");
        public final static Property Album = new Property(4, String.class, "album", false, "ALBUM");
        public final static Property Position = new Property(5, Integer.class, "position", false, "POSITION");
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property AddTime = new Property(8, Long.class, "addTime", false, "ADD_TIME");
        /**
         * flag is a Byte column: it is stored as INTEGER and narrowed back to byte when read.
         */
        public final static Property Flag = new Property(9, Byte.class, "flag", false, "FLAG");
    }

    /**
     * This is null when the one-argument constructor built this DAO, and attachEntity then passes
     * null to each entity.
     */
    private DaoSession daoSession;


    public SongListDao(DaoConfig config) {
        super(config);
    }
    
    public SongListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call does nothing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no AUTOINCREMENT on _id, so a deleted highest row id may be handed out again to
        // the next insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_LIST_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SONG_ID\" INTEGER ," + // 1: songId
                "\"TITLE\" TEXT ," + // 2: title
                "\"ARTIST\" TEXT ," + // 3: artist
                "\"ALBUM\" TEXT ," + // 4: album
                "\"POSITION\" INTEGER ," + // 5: position
                "\"STATUS\" INTEGER ," + // 6: status
                "\"TYPE\" INTEGER ," + // 7: type
                "\"ADD_TIME\" INTEGER ," + // 8: addTime
                "\"FLAG\" INTEGER);"); // 9: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Binds the ten fields to parameters 1 to 10 in Properties order. The SQLiteStatement overload
     * must use the same indices and null checks.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListItem entity) {
        // Clearing first keeps values from the previously bound item out of this one, so each null
        // field is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long songId = entity.getSongId();
        if (songId != null) {
            stmt.bindLong(2, songId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
 
        // position, status and type are Integers, widened to long here and read back with getInt.
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(6, position);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(9, addTime);
        }
 
        // The Byte is widened to long. Values bound here stay within -128..127, which the
        // getShort-and-cast read returns unchanged.
        Byte flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(10, flag);
        }
    }

    /**
     * A mirror of the overload above for a raw Android SQLiteStatement; any change must be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongListItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long songId = entity.getSongId();
        if (songId != null) {
            stmt.bindLong(2, songId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(6, position);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(9, addTime);
        }
 
        Byte flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(10, flag);
        }
    }

    /**
     * After the base hook runs, the entity is handed the session stored at construction through
     * setDaoSession.
     */
    @Override
    protected final void attachEntity(SongListItem entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SongListItem readEntity(Cursor cursor, int offset) {
        // The argument order must match SongListItem's ten-argument constructor, and NULL columns
        // become null fields.
        SongListItem entity = new SongListItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // songId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // artist
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // album
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // position
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // addTime
            cursor.isNull(offset + 9) ? null : (byte) cursor.getShort(offset + 9) // flag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SongListItem entity, int offset) {
        // Overwrites all ten fields of the given instance, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSongId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtist(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlbum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAddTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // Cursor has no getByte, so the short is narrowed: a stored 300 would read back as (byte)
        // 300 = 44.
        entity.setFlag(cursor.isNull(offset + 9) ? null : (byte) cursor.getShort(offset + 9));
     }
    
    /**
     * The row id from SQLite becomes the item's id, so after insert the item can be updated or
     * deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SongListItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(SongListItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity. Returns true for any set id, 0 included.
     */
    @Override
    public boolean hasKey(SongListItem entity) {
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

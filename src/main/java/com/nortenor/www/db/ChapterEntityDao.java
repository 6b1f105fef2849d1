/*
 * Maps ChapterEntity objects to the CHAPTER_ENTITY table for greenDAO, keyed by the String
 * ChapterID and not by a row id. The schema, bind indexes and cursor offsets all follow the
 * three-column order given by Properties. The key comes from the entity itself, so an insert
 * leaves it unchanged, and hasKey is true whenever ChapterID is set.
 */
package com.nortenor.www.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortero.www.jywx.Entity.ChapterEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTER_ENTITY".
*/
public class ChapterEntityDao extends AbstractDao<ChapterEntity, String> {

    public static final String TABLENAME = "CHAPTER_ENTITY";

    /**
     * Properties of entity ChapterEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ChapterID is the primary key and maps to CHAPTER_ID. BookID and ChapterName map to
         * nullable text columns.
         */
        public final static Property ChapterID = new Property(0, String.class, "ChapterID", true, "CHAPTER_ID");
        public final static Property BookID = new Property(1, String.class, "BookID", false, "BOOK_ID");
        public final static Property ChapterName = new Property(2, String.class, "ChapterName", false, "CHAPTER_NAME");
    }


    public ChapterEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHAPTER_ID is a TEXT primary key marked NOT NULL, with no AUTOINCREMENT, so every row
        // must bring its own id.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_ENTITY\" (" + //
                "\"CHAPTER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ChapterID
                "\"BOOK_ID\" TEXT," + // 1: BookID
                "\"CHAPTER_NAME\" TEXT);"); // 2: ChapterName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; with false, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterEntity entity) {
        // Resets all three indexes so a skipped null field binds as NULL and not as a value left
        // from an earlier entity.
        stmt.clearBindings();
 
        String ChapterID = entity.getChapterID();
        // A null ChapterID leaves index 1 NULL, which the NOT NULL primary key rejects on insert.
        if (ChapterID != null) {
            stmt.bindString(1, ChapterID);
        }
 
        String BookID = entity.getBookID();
        if (BookID != null) {
            stmt.bindString(2, BookID);
        }
 
        String ChapterName = entity.getChapterName();
        if (ChapterName != null) {
            stmt.bindString(3, ChapterName);
        }
    }

    /**
     * Binds through the DatabaseStatement overload, so both write the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the string key from the first of this entity's columns, or null if that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChapterEntity readEntity(Cursor cursor, int offset) {
        // Reads offsets 0 to 2 as ChapterID, BookID and ChapterName; every column is nullable
        // text, so each one is checked with isNull.
        ChapterEntity entity = new ChapterEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ChapterID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BookID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ChapterName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChapterEntity entity, int offset) {
        // Overwrites all three fields of an existing object in the same column order.
        entity.setChapterID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChapterEntity entity, long rowId) {
        // rowId is ignored because the key is the entity's own ChapterID, which the insert does
        // not change.
        return entity.getChapterID();
    }
    
    @Override
    public String getKey(ChapterEntity entity) {
        // Returns null for a null entity, while hasKey below requires a non-null entity.
        if(entity != null) {
            return entity.getChapterID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterEntity entity) {
        // True for any non-null ChapterID, including one that has never been inserted.
        return entity.getChapterID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refresh an existing ChapterEntity in place through the three-argument
        // readEntity.
        return true;
    }
    
}

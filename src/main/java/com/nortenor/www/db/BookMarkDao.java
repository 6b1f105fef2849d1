/*
 * Maps BookMark objects to rows of the BOOK_MARK SQLite table for greenDAO's AbstractDao, keyed by
 * a Long row id. createTable and dropTable hold the schema. bindValues writes an entity's fields
 * into a statement in column order, and the two readEntity methods build or refresh an entity from
 * a cursor in that same order. The Properties ordinals, the CREATE TABLE columns, the bind indexes
 * and the cursor offsets must therefore change together. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity, and getKey and hasKey then report it.
 */
package com.nortenor.www.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortero.www.db.BookMark;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_MARK".
*/
public class BookMarkDao extends AbstractDao<BookMark, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_MARK";

    /**
     * Properties of entity BookMark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's 0-based cursor offset in readEntity and is one less than its
         * bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Markname = new Property(1, String.class, "markname", false, "MARKNAME");
        public final static Property Bookmd5 = new Property(2, String.class, "bookmd5", false, "BOOKMD5");
        /**
         * Pos, Chapterid, Progress and Bookid are primitives, so their columns are NOT NULL and
         * are always bound, never skipped.
         */
        public final static Property Pos = new Property(3, int.class, "pos", false, "POS");
        public final static Property Chapterid = new Property(4, int.class, "chapterid", false, "CHAPTERID");
        public final static Property Info = new Property(5, String.class, "info", false, "INFO");
        public final static Property Progress = new Property(6, float.class, "progress", false, "PROGRESS");
        public final static Property Filepath = new Property(7, String.class, "filepath", false, "FILEPATH");
        public final static Property Bookid = new Property(8, int.class, "bookid", false, "BOOKID");
        /**
         * Addtime may be null and is stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Addtime = new Property(9, Date.class, "addtime", false, "ADDTIME");
    }


    public BookMarkDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO is created for a DaoSession; the one-argument constructor has no session.
     */
    public BookMarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so a row inserted with a NULL id gets a fresh row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MARKNAME\" TEXT," + // 1: markname
                "\"BOOKMD5\" TEXT," + // 2: bookmd5
                "\"POS\" INTEGER NOT NULL ," + // 3: pos
                "\"CHAPTERID\" INTEGER NOT NULL ," + // 4: chapterid
                "\"INFO\" TEXT," + // 5: info
                "\"PROGRESS\" REAL NOT NULL ," + // 6: progress
                "\"FILEPATH\" TEXT," + // 7: filepath
                "\"BOOKID\" INTEGER NOT NULL ," + // 8: bookid
                "\"ADDTIME\" INTEGER);"); // 9: addtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMark entity) {
        // Removes values left from a previous entity on a reused statement; each null field below
        // is then skipped and stays bound as SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String markname = entity.getMarkname();
        if (markname != null) {
            stmt.bindString(2, markname);
        }
 
        String bookmd5 = entity.getBookmd5();
        if (bookmd5 != null) {
            stmt.bindString(3, bookmd5);
        }
        stmt.bindLong(4, entity.getPos());
        stmt.bindLong(5, entity.getChapterid());
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(6, info);
        }
        // The float progress is widened to double for binding and is read back with getFloat.
        stmt.bindDouble(7, entity.getProgress());
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(8, filepath);
        }
        stmt.bindLong(9, entity.getBookid());
 
        // Stored as Date.getTime(), so a Date 1000 ms after the epoch is written as 1000 and read
        // back as an equal Date.
        Date addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindLong(10, addtime.getTime());
        }
    }

    /**
     * Binds through the DatabaseStatement overload, so both write the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMark entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so it can be read after other
        // columns in a joined query; _id comes first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookMark readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+9 in Properties order, checking nullable ones with
        // isNull and reading NOT NULL primitives directly. With offset 3, id comes from column 3
        // and addtime from column 12.
        BookMark entity = new BookMark( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // markname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookmd5
            cursor.getInt(offset + 3), // pos
            cursor.getInt(offset + 4), // chapterid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // info
            cursor.getFloat(offset + 6), // progress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filepath
            cursor.getInt(offset + 8), // bookid
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)) // addtime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookMark entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarkname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookmd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPos(cursor.getInt(offset + 3));
        entity.setChapterid(cursor.getInt(offset + 4));
        entity.setInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProgress(cursor.getFloat(offset + 6));
        entity.setFilepath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookid(cursor.getInt(offset + 8));
        entity.setAddtime(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookMark entity, long rowId) {
        // Stores the row id SQLite assigned in the entity so later updates and deletes can find
        // the row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookMark entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookMark entity) {
        // Unlike getKey, this throws NullPointerException for a null entity. It is false while the
        // id is null, which is the case before updateKeyAfterInsert sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO refresh an existing entity in place through the three-argument
        // readEntity.
        return true;
    }
    
}

/*
 * Maps BookShelf objects to rows of the BOOK_SHELF table for greenDAO, keyed by an auto-increment
 * Long id. It has the same structure as the bookmark DAO: the schema is in createTable, bindValues
 * writes fields by 1-based index, and readEntity reads them back by 0-based offset. For that
 * reason, each column's position must agree across Properties, the CREATE TABLE text, bindValues
 * and both readEntity methods. An insert's row id is copied back into the entity so that later
 * saves update that row.
 */
package com.nortenor.www.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortero.www.jywx.Entity.BookShelf;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_SHELF".
*/
public class BookShelfDao extends AbstractDao<BookShelf, Long> {

    public static final String TABLENAME = "BOOK_SHELF";

    /**
     * Properties of entity BookShelf.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 is the "_id" key. Bid, Bookname and Chapterid are nullable text, Chaptercount
         * is a NOT NULL int, and Readdate is nullable epoch milliseconds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bid = new Property(1, String.class, "Bid", false, "BID");
        public final static Property Bookname = new Property(2, String.class, "Bookname", false, "BOOKNAME");
        /**
         * Chapterid is TEXT here, not a number, so it is bound with bindString and read with
         * getString.
         */
        public final static Property Chapterid = new Property(3, String.class, "Chapterid", false, "CHAPTERID");
        public final static Property Chaptercount = new Property(4, int.class, "Chaptercount", false, "CHAPTERCOUNT");
        public final static Property Readdate = new Property(5, Date.class, "Readdate", false, "READDATE");
    }


    public BookShelfDao(DaoConfig config) {
        super(config);
    }
    
    public BookShelfDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // False makes creating an existing table fail, which is the behaviour wanted when a fresh
        // database is being built.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_SHELF\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BID\" TEXT," + // 1: Bid
                "\"BOOKNAME\" TEXT," + // 2: Bookname
                "\"CHAPTERID\" TEXT," + // 3: Chapterid
                "\"CHAPTERCOUNT\" INTEGER NOT NULL ," + // 4: Chaptercount
                "\"READDATE\" INTEGER);"); // 5: Readdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_SHELF\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookShelf entity) {
        // Clears values bound for an earlier entity so that any null field skipped below is
        // written as NULL and not as a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 stays NULL when id is null, letting AUTOINCREMENT choose the key.
            stmt.bindLong(1, id);
        }
 
        String Bid = entity.getBid();
        if (Bid != null) {
            stmt.bindString(2, Bid);
        }
 
        String Bookname = entity.getBookname();
        if (Bookname != null) {
            stmt.bindString(3, Bookname);
        }
 
        String Chapterid = entity.getChapterid();
        if (Chapterid != null) {
            stmt.bindString(4, Chapterid);
        }
        // Always bound because the int field cannot be null; an unset count is written as 0.
        stmt.bindLong(5, entity.getChaptercount());
 
        Date Readdate = entity.getReaddate();
        if (Readdate != null) {
            // For example, a Readdate of 5000 ms after the epoch is written as 5000.
            stmt.bindLong(6, Readdate.getTime());
        }
    }

    /**
     * Binds through the DatabaseStatement overload, so both write the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookShelf entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column at the given offset; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookShelf readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order offset+0 to offset+5; only Chaptercount is
        // read without an isNull check.
        BookShelf entity = new BookShelf( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Bid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Bookname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Chapterid
            cursor.getInt(offset + 4), // Chaptercount
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)) // Readdate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookShelf entity, int offset) {
        // Refreshes an existing object from the row using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChaptercount(cursor.getInt(offset + 4));
        entity.setReaddate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookShelf entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so the entity and the table now agree on the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookShelf entity) {
        // Null-tolerant, unlike hasKey below, which dereferences the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookShelf entity) {
        // A null id means the entity has no key yet, so greenDAO treats it as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

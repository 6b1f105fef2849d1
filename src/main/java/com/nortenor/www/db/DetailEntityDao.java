/*
 * Maps the three-column table named below to DetailEntity objects for greenDAO. The bindValues
 * pair copies an entity's id, title and content into statement parameters 1 to 3 for writes, and
 * the readEntity pair copies cursor columns back in the same order. The Properties ordinals, bind
 * indexes and cursor offsets therefore must stay aligned. The table has no primary key: the key
 * type is Void and every key method returns null or false.
 */
package com.nortenor.www.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortero.www.db.DetailEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "sunzibingfa".
*/
public class DetailEntityDao extends AbstractDao<DetailEntity, Void> {

    public static final String TABLENAME = "sunzibingfa";

    /**
     * Properties of entity DetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here matches bind index 1 and cursor column offset+0; the false flag marks
         * that this column is not a primary key.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }


    public DetailEntityDao(DaoConfig config) {
        super(config);
    }

    public DetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailEntity entity) {
        // Statements are reused, and a null field is simply left unbound; clearing first means
        // SQLite reads that parameter as NULL, so an entity with a null title written after one
        // titled "A" stores NULL rather than "A".
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * Same binding as the overload above but on a raw Android statement; the two must change
     * together or writes through each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailEntity entity) {
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }    

    @Override
    public DetailEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in a possibly wider row; with offset 3, id
        // comes from column 3, title from 4 and content from 5. Each column is checked for SQL
        // NULL first so it becomes a Java null rather than a default value.
        DetailEntity entity = new DetailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DetailEntity entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructing
        // overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(DetailEntity entity, long rowId) {
        // The row id SQLite returns from an insert is dropped, as the entity has no key field to
        // hold it.
        return null;
    }
    
    @Override
    public Void getKey(DetailEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(DetailEntity entity) {
        // Always false, so every instance is reported as lacking a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

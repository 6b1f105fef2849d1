/*
 * Maps the two-column table named below to TypeEntity objects for greenDAO. The bindValues pair
 * writes class_id and class_title to statement parameters 1 and 2, and the readEntity pair reads
 * them back from cursor columns offset and offset+1. These positions and the Properties ordinals
 * must stay in step. The table has no primary key, so the key type is Void and the key hooks
 * return null or false.
 */
package com.nortenor.www.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortero.www.db.TypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Tbl_ClassType".
*/
public class TypeEntityDao extends AbstractDao<TypeEntity, Void> {

    public static final String TABLENAME = "Tbl_ClassType";

    /**
     * Properties of entity TypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 means bind index 1 and cursor column offset+0; the false flag says class_id is
         * not treated as a primary key here.
         */
        public final static Property Class_id = new Property(0, Integer.class, "class_id", false, "CLASS_ID");
        public final static Property Class_title = new Property(1, String.class, "class_title", false, "CLASS_TITLE");
    }


    public TypeEntityDao(DaoConfig config) {
        super(config);
    }

    public TypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeEntity entity) {
        // A null field is left unbound, which SQLite stores as NULL; clearing first stops a reused
        // statement from keeping the previous entity's class_title.
        stmt.clearBindings();
 
        Integer class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindLong(1, class_id);
        }
 
        String class_title = entity.getClass_title();
        if (class_title != null) {
            stmt.bindString(2, class_title);
        }
    }

    /**
     * Same binding on a raw Android statement; keep it identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeEntity entity) {
        stmt.clearBindings();
 
        Integer class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindLong(1, class_id);
        }
 
        String class_title = entity.getClass_title();
        if (class_title != null) {
            stmt.bindString(2, class_title);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public TypeEntity readEntity(Cursor cursor, int offset) {
        // With offset 4, class_id is read from column 4 and class_title from column 5; NULL
        // columns become Java nulls.
        TypeEntity entity = new TypeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // class_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // class_title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TypeEntity entity, int offset) {
        // Fills an existing instance using the same two positions as the overload above.
        entity.setClass_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setClass_title(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(TypeEntity entity, long rowId) {
        // The row id from an insert has no key field to go into, so it is dropped.
        return null;
    }
    
    @Override
    public Void getKey(TypeEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(TypeEntity entity) {
        // Always false; instances are never reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

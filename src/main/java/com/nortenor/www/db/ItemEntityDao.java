/*
 * Maps the four-column table named below to ItemEntity objects for greenDAO. On writes, the
 * bindValues pair copies id, class_id, item_id and item_title into statement parameters 1 to 4; on
 * reads, the readEntity pair takes cursor columns back in that same order. The ordinals in
 * Properties, the bind indexes and the cursor offsets must therefore move together when a column
 * is added or reordered. No column is a primary key, so the key type is Void and the key hooks
 * return null or false.
 */
package com.nortenor.www.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortero.www.db.ItemEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Tbl_ClassAndItem".
*/
public class ItemEntityDao extends AbstractDao<ItemEntity, Void> {

    public static final String TABLENAME = "Tbl_ClassAndItem";

    /**
     * Properties of entity ItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to bind index n+1 and cursor column offset+n; every flag is false, so
         * none of these four columns is a primary key.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property Class_id = new Property(1, Integer.class, "class_id", false, "CLASS_ID");
        public final static Property Item_id = new Property(2, Integer.class, "item_id", false, "ITEM_ID");
        public final static Property Item_title = new Property(3, String.class, "item_title", false, "ITEM_TITLE");
    }


    public ItemEntityDao(DaoConfig config) {
        super(config);
    }

    public ItemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemEntity entity) {
        // Clearing first matters because greenDAO reuses statements: a null field is skipped, and
        // an unbound parameter is read as NULL by SQLite. Without this, writing an entity with
        // item_id 7 and then one with a null item_id would store 7 for both.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindLong(2, class_id);
        }
 
        Integer item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindLong(3, item_id);
        }
 
        String item_title = entity.getItem_title();
        if (item_title != null) {
            stmt.bindString(4, item_title);
        }
    }

    /**
     * Mirrors the overload above for a raw Android statement; both must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemEntity entity) {
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindLong(2, class_id);
        }
 
        Integer item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindLong(3, item_id);
        }
 
        String item_title = entity.getItem_title();
        if (item_title != null) {
            stmt.bindString(4, item_title);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Nothing to read because the table has no key column.
        return null;
    }    

    @Override
    public ItemEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so this entity can sit inside a wider row; with
        // offset 2, id is column 2, class_id 3, item_id 4 and item_title 5. The isNull checks keep
        // SQL NULL as Java null rather than letting getInt yield a default number.
        ItemEntity entity = new ItemEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // class_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // item_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // item_title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemEntity entity, int offset) {
        // Refreshes an existing instance in place with the same column order as the overload
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setClass_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItem_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItem_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(ItemEntity entity, long rowId) {
        // The insert's SQLite row id is discarded, since the entity has no key field to receive
        // it.
        return null;
    }
    
    @Override
    public Void getKey(ItemEntity entity) {
        // Always null: there is no key value to extract from an entity.
        return null;
    }

    @Override
    public boolean hasKey(ItemEntity entity) {
        // Always false, so no instance is ever reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities mutable, which the in-place readEntity overload relies on.
        return true;
    }
    
}

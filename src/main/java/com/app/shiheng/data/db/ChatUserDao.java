/*
 * greenDAO DAO that maps ChatUser to the four-column CHAT_USER table. The entity's key is its room
 * id text, not the SQLite rowid. bindValues fills insert and update statements with bind indexes 1
 * to 4. The readEntity methods read the same four columns starting at a cursor offset, in the
 * order given by Properties. Both bindValues overloads and both readEntity methods must follow
 * that order.
 */
package com.app.shiheng.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.shiheng.data.db.table.ChatUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to the CHAT_USER table: one row per chat room, keyed by the room id.
 */
public class ChatUserDao extends AbstractDao<ChatUser, String> {

    /**
     * Must match the table name used in createTable.
     */
    public static final String TABLENAME = "CHAT_USER";

    /**
     * The entity's properties, in column order.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset and is one less than the bind index.
         */
        public static final Property RoomId = new Property(0, String.class, "roomId", true, "ROOM_ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property DealStatus = new Property(2, int.class, "dealStatus", false, "DEAL_STATUS");
        public static final Property MedicalRecordId = new Property(3, long.class, "medicalRecordId", false, "MEDICAL_RECORD_ID");
    }

    public ChatUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, the statement fails if the table already exists. The two numeric
        // columns are NOT NULL because they come from primitives, which are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_USER\" ("
                + "\"ROOM_ID\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"NAME\" TEXT,"
                + "\"DEAL_STATUS\" INTEGER NOT NULL ,"
                + "\"MEDICAL_RECORD_ID\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatUser entity) {
        // Bindings are cleared first because greenDAO reuses statements. A null string then leaves
        // its slot unbound, which stores SQL NULL; a null room id therefore breaks the NOT NULL
        // primary key and the insert fails.
        stmt.clearBindings();
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(1, roomId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // dealStatus is an int and is widened to long for binding.
        stmt.bindLong(3, entity.getDealStatus());
        stmt.bindLong(4, entity.getMedicalRecordId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatUser entity) {
        stmt.clearBindings();
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(1, roomId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getDealStatus());
        stmt.bindLong(4, entity.getMedicalRecordId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ChatUser readEntity(Cursor cursor, int offset) {
        // Column order from offset: +0 room id, +1 name, +2 dealStatus, +3 medicalRecordId. Only
        // the text columns are checked for NULL.
        return new ChatUser(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, ChatUser entity, int offset) {
        // Fills an existing entity in place, using the same column order as the method above.
        entity.setRoomId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDealStatus(cursor.getInt(offset + 2));
        entity.setMedicalRecordId(cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(ChatUser entity, long rowId) {
        // The rowId is ignored, because the key is the room id already set on the entity.
        return entity.getRoomId();
    }

    @Override
    public String getKey(ChatUser entity) {
        // Returns null for a null entity.
        return entity != null ? entity.getRoomId() : null;
    }

    @Override
    public boolean hasKey(ChatUser entity) {
        // Unlike getKey, this dereferences the entity without a null check.
        return entity.getRoomId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place through their key.
        return true;
    }
}

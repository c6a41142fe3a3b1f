/*
 * Stand-in for LitePal 1.x (org.litepal, not served from a registry): the base class of the
 * app's table beans. Each subclass is one SQLite table named after the class, with an
 * autoincrement "id" column and one column per field.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of a subclass's table. The columns are the subclass's non-static, non-transient fields of
 * type int, long, double, float, boolean (as 0/1), their boxed types and String; fields of other
 * types are not stored. A numeric field named "id" is the row id: it is set on save and on read,
 * and never written as a column. Where clauses take the values as "?" arguments.
 */
public class DataSupport {
    private static final String ID = "id";

    private static final Object LOCK = new Object();
    /** The database that sCreatedTables describes; a new database (re-initialize) starts over. */
    private static SQLiteDatabase sTablesDatabase;
    private static final Set<String> sCreatedTables = new HashSet<>();

    /** The row id once saved or read back, 0 before; transient so Gson leaves it out. */
    private transient long baseObjId;

    /**
     * Inserts the object as a new row, or updates its row if it was saved or read before.
     *
     * @return true if the row was written
     */
    public synchronized boolean save() {
        if (baseObjId > 0) {
            return update(baseObjId) > 0;
        }
        long rowId = database(getClass()).insert(tableName(getClass()), null, toValues());
        if (rowId == -1) {
            return false;
        }
        baseObjId = rowId;
        setId(this, rowId);
        return true;
    }

    /**
     * Writes every column of this object into the row with the given id.
     *
     * @return the number of rows changed
     */
    public synchronized int update(long id) {
        return database(getClass()).update(tableName(getClass()), toValues(), ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Deletes this object's row if it was saved or read back.
     *
     * @return the number of rows deleted
     */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    /**
     * Deletes the row with the given id from the class's table.
     */
    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(tableName(modelClass), ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Every row of the class's table, in the order they were saved.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0], null);
    }

    /**
     * A query in LitePal's form: the clause first, then one value per "?", e.g.
     * {@code where("name = ? and x = ?", name, x)}.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        String selection = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] selectionArgs = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> list = new ArrayList<>();
        Cursor cursor = database(modelClass).query(tableName(modelClass), null, selection,
                selectionArgs, null, null, ID, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The database, with the class's table created if it does not exist yet.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (LOCK) {
            if (db != sTablesDatabase) {
                sTablesDatabase = db;
                sCreatedTables.clear();
            }
            String table = tableName(modelClass);
            if (!sCreatedTables.contains(table)) {
                StringBuilder sql = new StringBuilder("create table if not exists \"")
                        .append(table).append("\" (").append(ID)
                        .append(" integer primary key autoincrement");
                for (Field field : columns(modelClass)) {
                    sql.append(", \"").append(field.getName()).append("\" ")
                            .append(columnType(field.getType()));
                }
                db.execSQL(sql.append(')').toString());
                sCreatedTables.add(table);
            }
        }
        return db;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /**
     * The stored fields, from the class up to (not including) DataSupport, without the id field.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || columnType(field.getType()) == null
                        || ID.equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        } else if (type == double.class || type == Double.class || type == float.class
                || type == Float.class) {
            return "real";
        } else if (type == String.class) {
            return "text";
        }
        return null;
    }

    /**
     * The numeric field named "id", or null.
     */
    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                        && (type == long.class || type == Long.class || type == int.class
                        || type == Integer.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static void setId(Object object, long id) {
        Field field = idField(object.getClass());
        if (field == null) {
            return;
        }
        try {
            Class<?> type = field.getType();
            if (type == long.class || type == Long.class) {
                field.set(object, id);
            } else {
                field.set(object, (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private ContentValues toValues() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getName();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * A new instance filled from the cursor's current row.
     */
    private static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index == -1) {
                    continue;
                }
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(object, null);
                    }
                } else if (type == int.class || type == Integer.class) {
                    field.set(object, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(object, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(object, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(object, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(object, cursor.getFloat(index));
                } else {
                    field.set(object, cursor.getString(index));
                }
            }
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            if (object instanceof DataSupport) {
                ((DataSupport) object).baseObjId = id;
            }
            setId(object, id);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }
}

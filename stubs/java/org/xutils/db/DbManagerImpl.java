/*
 * Stand-in for xUtils3's DbManager implementation, over android.database.sqlite. A class is stored
 * in the table named by its @Table, one column per @Column field (its own and its superclasses'):
 * int, long, short, byte and boolean (and their boxes) as INTEGER, with booleans as 1/0; float and
 * double as REAL; String as TEXT. The @Column(isId = true) field, an int or long, is an
 * INTEGER PRIMARY KEY AUTOINCREMENT column: save() leaves it out of the insert and writes the new
 * row id back into the object, and update()/delete() find the row by it. The table is created by
 * the first save(); until then reads return null and update()/delete() do nothing, as in xUtils3.
 * Values always go to SQLite as parameters.
 */
package org.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbManagerImpl implements DbManager {

    private final SQLiteDatabase database;
    private final Set<String> createdTables = Collections.synchronizedSet(new HashSet<String>());

    public DbManagerImpl(Context context, DaoConfig config) {
        database = context.openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        // Unlike xUtils3, which on a version change calls the DaoConfig's upgrade listener or,
        // with none set, drops the existing tables, this stub only records the new version and
        // keeps every table and row as it was.
        if (database.getVersion() != config.getDbVersion()) {
            database.setVersion(config.getDbVersion());
        }
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** What the annotations say about one stored class. */
    static final class TableInfo<T> {
        final Class<T> type;
        final String name;
        final Field id;
        final List<Field> columns = new ArrayList<Field>();

        TableInfo(Class<T> type) throws DbException {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            if (table == null) {
                throw new DbException(type.getName() + " has no @Table");
            }
            name = table.name();
            Field idField = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Column column = f.getAnnotation(Column.class);
                    if (column == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    sqlType(f);
                    if (column.isId()) {
                        Class<?> t = f.getType();
                        if (t != int.class && t != Integer.class && t != long.class && t != Long.class) {
                            throw new DbException("id column " + column.name() + " must be int or long");
                        }
                        idField = f;
                    } else {
                        columns.add(f);
                    }
                }
            }
            if (idField == null) {
                throw new DbException(type.getName() + " has no @Column(isId = true)");
            }
            id = idField;
        }

        boolean hasColumn(String column) {
            if (columnName(id).equals(column)) {
                return true;
            }
            for (Field f : columns) {
                if (columnName(f).equals(column)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static String columnName(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    private static String sqlType(Field f) throws DbException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        // In this stub any other field type, such as Date or byte[], makes the class unusable and
        // every call on it throws DbException, whereas xUtils3 stores such types through its
        // column converters.
        throw new DbException("unsupported column type " + t.getName() + " for " + f.getName());
    }

    private boolean tableExists(TableInfo<?> table) throws DbException {
        if (createdTables.contains(table.name)) {
            return true;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[] { table.name });
            boolean exists = cursor.moveToFirst();
            if (exists) {
                createdTables.add(table.name);
            }
            return exists;
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void createTableIfMissing(TableInfo<?> table) throws DbException {
        if (tableExists(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name))
                .append(" (").append(quote(columnName(table.id))).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : table.columns) {
            sql.append(", ").append(quote(columnName(f))).append(' ').append(sqlType(f));
        }
        sql.append(')');
        try {
            database.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        createdTables.add(table.name);
    }

    private static ContentValues values(TableInfo<?> table, Object entity) throws DbException {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : table.columns) {
                Object v = f.get(entity);
                String col = quote(columnName(f));
                if (v == null) {
                    cv.putNull(col);
                } else if (v instanceof Boolean) {
                    cv.put(col, (Boolean) v ? 1 : 0);
                } else if (v instanceof String) {
                    cv.put(col, (String) v);
                } else if (v instanceof Float || v instanceof Double) {
                    cv.put(col, ((Number) v).doubleValue());
                } else {
                    cv.put(col, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return cv;
    }

    private static String[] idArg(TableInfo<?> table, Object entity) throws DbException {
        try {
            Object id = table.id.get(entity);
            if (id == null) {
                throw new DbException("id of " + table.type.getName() + " is null");
            }
            return new String[] { String.valueOf(id) };
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> TableInfo<T> tableOf(Object entity) throws DbException {
        return new TableInfo<T>((Class<T>) entity.getClass());
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<T>(this, new TableInfo<T>(entityType));
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public void save(Object entity) throws DbException {
        TableInfo<Object> table = tableOf(entity);
        createTableIfMissing(table);
        try {
            long rowId = database.insertOrThrow(quote(table.name), null, values(table, entity));
            Class<?> t = table.id.getType();
            if (t == int.class || t == Integer.class) {
                table.id.set(entity, (int) rowId);
            } else {
                table.id.set(entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void update(Object entity) throws DbException {
        TableInfo<Object> table = tableOf(entity);
        if (!tableExists(table)) {
            return;
        }
        try {
            database.update(quote(table.name), values(table, entity),
                    quote(columnName(table.id)) + " = ?", idArg(table, entity));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @Override
    public void delete(Object entity) throws DbException {
        if (entity instanceof List) {
            for (Object item : (List<?>) entity) {
                delete(item);
            }
            return;
        }
        TableInfo<Object> table = tableOf(entity);
        if (!tableExists(table)) {
            return;
        }
        try {
            database.delete(quote(table.name), quote(columnName(table.id)) + " = ?", idArg(table, entity));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Rows of the table matching the where clause, or null while the table does not exist. */
    <T> List<T> query(TableInfo<T> table, String where, String[] args, String limit) throws DbException {
        if (!tableExists(table)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(quote(table.name), null, where, args, null, null, null, limit);
            Constructor<T> constructor = table.type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<T> result = new ArrayList<T>();
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                read(cursor, table.id, row);
                for (Field f : table.columns) {
                    read(cursor, f, row);
                }
                result.add(row);
            }
            return result;
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void read(Cursor cursor, Field f, Object row) throws IllegalAccessException {
        int i = cursor.getColumnIndexOrThrow(columnName(f));
        Class<?> t = f.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(row, null);
            }
        } else if (t == int.class || t == Integer.class) {
            f.set(row, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(row, cursor.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(row, cursor.getShort(i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(row, (byte) cursor.getInt(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(row, cursor.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(row, cursor.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(row, cursor.getDouble(i));
        } else {
            f.set(row, cursor.getString(i));
        }
    }
}

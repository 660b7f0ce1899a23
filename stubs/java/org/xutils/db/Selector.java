/*
 * Stand-in for xUtils3's Selector: a query on one table, made by DbManager.selector(Class). It
 * holds the conditions set by where(column, op, value) (which replaces any before it) and and(...)
 * (which adds one), all of which a row must meet. The column must be one of the class's @Column
 * names and op one of = != <> < <= > >=; the value is always passed to SQLite as a parameter, and a
 * null value matches with IS NULL (for =) or IS NOT NULL (for != and <>). findFirst() returns the
 * first matching row or null; findAll() returns every matching row, or null while the table does
 * not exist yet.
 */
package org.xutils.db;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Selector<T> {

    private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=");

    private final DbManagerImpl db;
    private final DbManagerImpl.TableInfo<T> table;
    private final List<Object[]> conditions = new ArrayList<Object[]>();

    Selector(DbManagerImpl db, DbManagerImpl.TableInfo<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        conditions.clear();
        return and(columnName, op, value);
    }

    public Selector<T> and(String columnName, String op, Object value) {
        conditions.add(new Object[] { columnName, op, value });
        return this;
    }

    public T findFirst() throws DbException {
        List<T> rows = find("1");
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public List<T> findAll() throws DbException {
        return find(null);
    }

    private List<T> find(String limit) throws DbException {
        if (conditions.isEmpty()) {
            return db.query(table, null, null, limit);
        }
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<String>();
        for (Object[] c : conditions) {
            String column = (String) c[0];
            String op = (String) c[1];
            Object value = c[2];
            if (!table.hasColumn(column)) {
                throw new DbException("no column " + column + " in table " + table.name);
            }
            if (!OPS.contains(op)) {
                throw new DbException("operator not allowed: " + op);
            }
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(DbManagerImpl.quote(column));
            if (value == null) {
                if (op.equals("=")) {
                    where.append(" IS NULL");
                } else if (op.equals("!=") || op.equals("<>")) {
                    where.append(" IS NOT NULL");
                } else {
                    throw new DbException("null value with operator " + op);
                }
            } else {
                where.append(" ").append(op).append(" ?");
                args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
        }
        return db.query(table, where.toString(), args.toArray(new String[0]), limit);
    }
}

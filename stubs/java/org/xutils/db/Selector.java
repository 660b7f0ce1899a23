/*
 * Stand-in for xUtils3's Selector: a query on one table, made by DbManager.selector(Class). It
 * holds at most one condition, set by where(column, op, value) (a later where replaces it). The
 * column must be one of the class's @Column names and op one of = != <> < <= > >=; the value is
 * always passed to SQLite as a parameter, and a null value matches with IS NULL (for =) or
 * IS NOT NULL (for != and <>). findFirst() returns the first matching row or null; findAll()
 * returns every matching row, or null while the table does not exist yet.
 */
package org.xutils.db;

import org.xutils.ex.DbException;

import java.util.Arrays;
import java.util.List;

public final class Selector<T> {

    private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=");

    private final DbManagerImpl db;
    private final DbManagerImpl.TableInfo<T> table;
    private String column;
    private String op;
    private Object value;

    Selector(DbManagerImpl db, DbManagerImpl.TableInfo<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        this.column = columnName;
        this.op = op;
        this.value = value;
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
        if (column == null) {
            return db.query(table, null, null, limit);
        }
        if (!table.hasColumn(column)) {
            throw new DbException("no column " + column + " in table " + table.name);
        }
        if (!OPS.contains(op)) {
            throw new DbException("operator not allowed: " + op);
        }
        String quoted = DbManagerImpl.quote(column);
        if (value == null) {
            if (op.equals("=")) {
                return db.query(table, quoted + " IS NULL", null, limit);
            }
            if (op.equals("!=") || op.equals("<>")) {
                return db.query(table, quoted + " IS NOT NULL", null, limit);
            }
            throw new DbException("null value with operator " + op);
        }
        String arg = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        return db.query(table, quoted + " " + op + " ?", new String[] { arg }, limit);
    }
}

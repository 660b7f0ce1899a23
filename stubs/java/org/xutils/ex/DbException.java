/*
 * Stand-in for xUtils3's org.xutils.ex.DbException: the checked exception every DbManager call
 * throws. It wraps SQLite errors and reports misuse (a class without @Table, an unknown column, an
 * operator that is not allowed).
 */
package org.xutils.ex;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}

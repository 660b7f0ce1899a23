/*
 * Stand-in for xUtils3's DbManager: a small object store over one SQLite database, for classes
 * annotated with @Table and @Column. Get one from x.getDb(DaoConfig). The calls behave as in
 * xUtils3: save() creates the table when it is missing and writes the new key back into the
 * object; update() and delete() find rows by the @Column(isId = true) field and do nothing while
 * the table is missing; delete() also takes a List and deletes each element; findAll() and the
 * selector's findAll() return null while the table is missing, otherwise a list (empty when no row
 * matches); findFirst() returns null when no row matches. Every call throws DbException on failure.
 */
package org.xutils;

import org.xutils.db.Selector;
import org.xutils.ex.DbException;

import java.util.List;

public interface DbManager {

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    void save(Object entity) throws DbException;

    void update(Object entity) throws DbException;

    void delete(Object entity) throws DbException;

    class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }
}

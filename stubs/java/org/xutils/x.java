/*
 * Stand-in for xUtils3's entry class org.xutils.x, reduced to the database part the app uses:
 * x.Ext.init(Application) remembers the application, and x.getDb(DaoConfig) opens (creating if
 * needed) the named SQLite database in the application's private database directory and returns a
 * DbManager over it. Nothing is cached: every getDb call opens a new manager.
 */
package org.xutils;

import android.app.Application;

import org.xutils.db.DbManagerImpl;

public final class x {

    private static Application app;

    private x() {
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        if (app == null) {
            throw new IllegalStateException("x.Ext.init(Application) has not been called");
        }
        return new DbManagerImpl(app, daoConfig);
    }
}

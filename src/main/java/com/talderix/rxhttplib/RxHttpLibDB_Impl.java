package com.talderix.rxhttplib;

import android.content.Context;

import c.r.f_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class RxHttpLibDB_Impl extends RxHttpLibDB {
    @Override
    public c.t.a.c_2 e(c.r.a_2 configuration) {
        // The hash passed with this callback must match the one written into room_master_table, or
        // the stored schema is treated as stale.
        f_2 _openCallback = new f_2(configuration, new f_2.a_2(1) {
            @Override
            public void a(c.t.a.b_2 _db) {
                ((c.t.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`url` TEXT NOT NULL, `destDir` TEXT, `contentLength` INTEGER NOT NULL, `readLength` INTEGER NOT NULL, `stateInt` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                c.t.a.f.a_2 database = (c.t.a.f.a_2) _db;
                database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash checked when the database is opened.
                database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c65863571c9b1e8df49e04c4ba2b4642')");
            }

            @Override
            public void b(c.t.a.b_2 _db) {
                ((c.t.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `DownloadInfo`");
                if (RxHttpLibDB_Impl.this.g != null) {
                    int size = RxHttpLibDB_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        // Only checks that each entry of g is non-null; no callback is called.
                        Objects.requireNonNull(RxHttpLibDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c(c.t.a.b_2 _db) {
                if (RxHttpLibDB_Impl.this.g != null) {
                    int size = RxHttpLibDB_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(RxHttpLibDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(c.t.a.b_2 _db) {
                // The open database is stored before h runs, so h can use it.
                RxHttpLibDB_Impl.this.a = _db;
                RxHttpLibDB_Impl.this.h(_db);
                if (RxHttpLibDB_Impl.this.g != null) {
                    int size = RxHttpLibDB_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(RxHttpLibDB_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void e(c.t.a.b_2 _db) {

            }

            @Override
            public void f(c.t.a.b_2 _db) {
                // Runs with the database before the schema check in g.
                c.r.k.b_2.a(_db);
            }

            // Schema check: the expected column set is compared with what the file really holds.
            @Override
            public f_2.b_2 g(c.t.a.b_2 _db) {
                final HashMap<String, c.r.k.c_2.a_2> _columnsDownloadInfo = new HashMap<>(5);
                // url is marked not null with primary key position 1; the other columns have
                // position 0, outside the key.
                _columnsDownloadInfo.put("url", new c.r.k.c_2.a_2("url", "TEXT", true, 1, null, 1));
                _columnsDownloadInfo.put("destDir", new c.r.k.c_2.a_2("destDir", "TEXT", false, 0, null, 1));
                _columnsDownloadInfo.put("contentLength", new c.r.k.c_2.a_2("contentLength", "INTEGER", true, 0, null, 1));
                _columnsDownloadInfo.put("readLength", new c.r.k.c_2.a_2("readLength", "INTEGER", true, 0, null, 1));
                _columnsDownloadInfo.put("stateInt", new c.r.k.c_2.a_2("stateInt", "INTEGER", true, 0, null, 1));
                final HashSet<c.r.k.c_2.b_2> _foreignKeysDownloadInfo = new HashSet<>(0);
                final HashSet<c.r.k.c_2.d_2> _indicesDownloadInfo = new HashSet<>(0);
                final c.r.k.c_2 _infoDownloadInfo = new c.r.k.c_2("DownloadInfo", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
                final c.r.k.c_2 _existingDownloadInfo = c.r.k.c_2.a(_db, "DownloadInfo");
                // A mismatch returns false with both descriptions, so the difference shows in the
                // error message.
                if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
                    return new f_2.b_2(false, "DownloadInfo(com.talderix.rxhttplib.DownloadInfo).\n"
                            + " Expected:\n" + _infoDownloadInfo + "\n"
                            + " Found:\n" + _existingDownloadInfo);
                }
                return new f_2.b_2(true, null);
            }
        }, "c65863571c9b1e8df49e04c4ba2b4642", "6753862fb834bfb016fcc882fbd9a67f");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected before the helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // factory is cast but not used further here.
        c.t.a.f.d_2 factory = (c.t.a.f.d_2) configuration.a;
        return new c.t.a.f.c_2(context, name, _openCallback);
    }

    @Override
    public c.r.d_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // DownloadInfo is the only table the tracker watches; no shadow tables or views.
        return new c.r.d_2(this, _shadowTablesMap, _viewTables, "DownloadInfo");
    }
}

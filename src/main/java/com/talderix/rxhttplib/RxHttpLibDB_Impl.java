/*
 * Concrete Room database with one table, DownloadInfo, keyed by url at schema version 1.
 * createOpenHelper wraps a delegate that creates, drops and validates that table in a
 * RoomOpenHelper, then hands it as the open callback to the framework SQLite helper factory
 * together with the configured context and name. RoomOpenHelper drives the delegate as the file is
 * created, migrated and opened; onOpen stores the database and starts invalidation tracking.
 * createInvalidationTracker watches only DownloadInfo, and clearAllTables empties it.
 */
package com.talderix.rxhttplib;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class RxHttpLibDB_Impl extends RxHttpLibDB {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first hash passed after the delegate is the same
        // one written into room_master_table, and RoomOpenHelper compares it with the stored value
        // when opening an existing file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // url is the primary key, so there is one row per url; destDir is the only
                // nullable column. Any change here must be matched in onValidateSchema or opening
                // fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`url` TEXT NOT NULL, `destDir` TEXT, `contentLength` INTEGER NOT NULL, `readLength` INTEGER NOT NULL, `stateInt` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                SupportSQLiteDatabase database = _db;
                // room_master_table holds a single row, id 42, with the identity hash; INSERT OR
                // REPLACE overwrites that row instead of adding another.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c65863571c9b1e8df49e04c4ba2b4642')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only DownloadInfo is dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `DownloadInfo`");
                if (RxHttpLibDB_Impl.this.mCallbacks != null) {
                    int size = RxHttpLibDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Only checks that each entry of mCallbacks is non-null; no callback is called.
                        Objects.requireNonNull(RxHttpLibDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (RxHttpLibDB_Impl.this.mCallbacks != null) {
                    int size = RxHttpLibDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(RxHttpLibDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker starts, so it can use it.
                RxHttpLibDB_Impl.this.mDatabase = _db;
                RxHttpLibDB_Impl.this.internalInitInvalidationTracker(_db);
                if (RxHttpLibDB_Impl.this.mCallbacks != null) {
                    int size = RxHttpLibDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(RxHttpLibDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs with the database before the schema check.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns mirror the CREATE TABLE statement: each entry gives name, SQL
                // type, NOT NULL flag and primary-key position (1 for url, 0 for the rest), with
                // no default value.
                final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<>(5);
                _columnsDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                _columnsDownloadInfo.put("destDir", new TableInfo.Column("destDir", "TEXT", false, 0, null, 1));
                _columnsDownloadInfo.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0, null, 1));
                _columnsDownloadInfo.put("readLength", new TableInfo.Column("readLength", "INTEGER", true, 0, null, 1));
                _columnsDownloadInfo.put("stateInt", new TableInfo.Column("stateInt", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index present in the file makes
                // the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<>(0);
                final TableInfo _infoDownloadInfo = new TableInfo("DownloadInfo", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
                // Reads the table as it exists in the file; equals compares its columns, foreign
                // keys and indices with the expected ones.
                final TableInfo _existingDownloadInfo = TableInfo.read(_db, "DownloadInfo");
                if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
                    // RoomOpenHelper refuses the open with this message, which prints the expected
                    // and found schemas one after the other.
                    return new RoomOpenHelper.ValidationResult(false, "DownloadInfo(com.talderix.rxhttplib.DownloadInfo).\n"
                            + " Expected:\n" + _infoDownloadInfo + "\n"
                            + " Found:\n" + _existingDownloadInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c65863571c9b1e8df49e04c4ba2b4642", "6753862fb834bfb016fcc882fbd9a67f");
        Context context = configuration.context;
        String name = configuration.name;
        // Only the context is required; a null name is passed on, which the framework SQLite
        // helper treats as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The cast requires the configured factory to be a FrameworkSQLiteOpenHelperFactory; any
        // other type throws ClassCastException here.
        FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker watches DownloadInfo alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadInfo");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table and room_master_table, so the schema check still
        // passes on the next open.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `DownloadInfo`");
    }
}

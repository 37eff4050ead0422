/*
 * Builds the Room open helper for the notice database: it creates three tables on the first open,
 * checks on every open that their columns still match, and hands out one lazily made DAO each for
 * notices and areas. createOpenHelper wires the schema delegate into the configured SQLite helper
 * factory. createInvalidationTracker names the tables Room watches, and clearAllTables empties
 * them.
 */
package com.rensanix.noticewithbeidou.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notice.dao.AreaDaoImpl;
import app.notice.dao.InformationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the form Room generates (no annotation processor here): the schema of
 * notice.db and its DAOs.
 */
public final class NoticeDB_Impl extends NoticeDB {
    /**
     * Made on the first informationDao call; it is volatile so any thread that sees it non-null
     * also sees a fully built DAO.
     */
    private volatile InformationDaoImpl _informationDao;

    /**
     * Uses the same lazy, volatile scheme as _informationDao, here for the area DAO.
     */
    private volatile AreaDaoImpl _areaDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version. The two strings after the delegate are the
        // identity hash, which Room checks against room_master_table, and the legacy hash
        // RoomOpenHelper also accepts.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column types and NOT NULL flags here must match the maps in onValidateSchema
                // exactly. The NOT NULL columns are id, infoTypeId, state, reptilesId, num and
                // unread, which are also the only INTEGER ones.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Information` (`id` INTEGER NOT NULL, `tittle` TEXT, `infoType` TEXT, `infoTypeId` INTEGER NOT NULL, `policeLevel` TEXT, `policeLevelId` TEXT, `addressId` TEXT, `towAddressId` TEXT, `threeAddressId` TEXT, `regionId` TEXT, `createTime` TEXT, `publishTime` TEXT, `state` INTEGER NOT NULL, `dataFrom` TEXT, `attachmentName` TEXT, `attachmentRoute` TEXT, `comment` TEXT, `reptilesId` INTEGER NOT NULL, `shipType` TEXT, `shipTypeName` TEXT, `addressName` TEXT, `num` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DetailInfo` (`id` INTEGER NOT NULL, `comment` TEXT, PRIMARY KEY(`id`))");
                // Area rows point to their parent through parentId; num here is TEXT, unlike the
                // INTEGER num in Information.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Area` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `isParent` INTEGER NOT NULL, `name` TEXT, `num` TEXT, PRIMARY KEY(`id`))");
                // room_master_table stores the identity hash. On later opens Room compares it with
                // the hash given to RoomOpenHelper and refuses to open on a mismatch, so the
                // literal here and the one passed after the delegate must stay equal.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b5cb6cffd2c9b69443a84db58466834')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three data tables; room_master_table is rewritten when
                // createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `Information`");
                _db.execSQL("DROP TABLE IF EXISTS `DetailInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `Area`");
            }

            // Left empty, so no seed rows are inserted after the tables are first created.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open database in RoomDatabase's field, then sets up change tracking on
                // it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // No FTS tables are declared here, so this finds no sync triggers to drop before a
                // migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected columns of each table, reads the actual ones from the file,
                // and returns an invalid result naming the first table that differs, which makes
                // Room refuse to open the database. The capacity of 23 matches the 23 columns put
                // below.
                final HashMap<String, TableInfo.Column> _columnsInformation = new HashMap<>(23);
                // The Column arguments are name, SQL type, NOT NULL, primary-key position (1 for
                // id, 0 for all others), default value (none) and a created-from code, where 1
                // marks a column declared by the entity.
                _columnsInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsInformation.put("tittle", new TableInfo.Column("tittle", "TEXT", false, 0, null, 1));
                _columnsInformation.put("infoType", new TableInfo.Column("infoType", "TEXT", false, 0, null, 1));
                _columnsInformation.put("infoTypeId", new TableInfo.Column("infoTypeId", "INTEGER", true, 0, null, 1));
                _columnsInformation.put("policeLevel", new TableInfo.Column("policeLevel", "TEXT", false, 0, null, 1));
                _columnsInformation.put("policeLevelId", new TableInfo.Column("policeLevelId", "TEXT", false, 0, null, 1));
                _columnsInformation.put("addressId", new TableInfo.Column("addressId", "TEXT", false, 0, null, 1));
                _columnsInformation.put("towAddressId", new TableInfo.Column("towAddressId", "TEXT", false, 0, null, 1));
                _columnsInformation.put("threeAddressId", new TableInfo.Column("threeAddressId", "TEXT", false, 0, null, 1));
                _columnsInformation.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0, null, 1));
                _columnsInformation.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, 1));
                _columnsInformation.put("publishTime", new TableInfo.Column("publishTime", "TEXT", false, 0, null, 1));
                _columnsInformation.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsInformation.put("dataFrom", new TableInfo.Column("dataFrom", "TEXT", false, 0, null, 1));
                _columnsInformation.put("attachmentName", new TableInfo.Column("attachmentName", "TEXT", false, 0, null, 1));
                _columnsInformation.put("attachmentRoute", new TableInfo.Column("attachmentRoute", "TEXT", false, 0, null, 1));
                _columnsInformation.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                _columnsInformation.put("reptilesId", new TableInfo.Column("reptilesId", "INTEGER", true, 0, null, 1));
                _columnsInformation.put("shipType", new TableInfo.Column("shipType", "TEXT", false, 0, null, 1));
                _columnsInformation.put("shipTypeName", new TableInfo.Column("shipTypeName", "TEXT", false, 0, null, 1));
                _columnsInformation.put("addressName", new TableInfo.Column("addressName", "TEXT", false, 0, null, 1));
                _columnsInformation.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
                _columnsInformation.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
                // The foreign-key and index sets are empty, so an index or foreign key on the real
                // table would make it differ and fail the check.
                final TableInfo _infoInformation = new TableInfo("Information", _columnsInformation, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingInformation = TableInfo.read(_db, "Information");
                // A table with an extra, missing or retyped column is not equal to the expected
                // one, and the check stops here.
                if (!_infoInformation.equals(_existingInformation)) {
                    // The message prints both the expected and the found layout, so the differing
                    // column can be spotted.
                    return new RoomOpenHelper.ValidationResult(false, "Information(com.rensanix.noticewithbeidou.network.model.Information).\n"
                            + " Expected:\n" + _infoInformation + "\n"
                            + " Found:\n" + _existingInformation);
                }
                final HashMap<String, TableInfo.Column> _columnsDetailInfo = new HashMap<>(2);
                _columnsDetailInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDetailInfo.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                final TableInfo _infoDetailInfo = new TableInfo("DetailInfo", _columnsDetailInfo, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingDetailInfo = TableInfo.read(_db, "DetailInfo");
                if (!_infoDetailInfo.equals(_existingDetailInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "DetailInfo(com.rensanix.noticewithbeidou.network.model.DetailInfo).\n"
                            + " Expected:\n" + _infoDetailInfo + "\n"
                            + " Found:\n" + _existingDetailInfo);
                }
                // The capacity of 5 matches the five Area columns.
                final HashMap<String, TableInfo.Column> _columnsArea = new HashMap<>(5);
                _columnsArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsArea.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                _columnsArea.put("isParent", new TableInfo.Column("isParent", "INTEGER", true, 0, null, 1));
                _columnsArea.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsArea.put("num", new TableInfo.Column("num", "TEXT", false, 0, null, 1));
                final TableInfo _infoArea = new TableInfo("Area", _columnsArea, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingArea = TableInfo.read(_db, "Area");
                if (!_infoArea.equals(_existingArea)) {
                    return new RoomOpenHelper.ValidationResult(false, "Area(com.rensanix.noticewithbeidou.network.model.Area).\n"
                            + " Expected:\n" + _infoArea + "\n"
                            + " Found:\n" + _existingArea);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8b5cb6cffd2c9b69443a84db58466834", "c58a44ceb37c498e37a2ccfa6c0d2390");
        Context context = configuration.context;
        // A null context aborts with IllegalArgumentException before any file is touched.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // configuration.name is the database file name; the helper opens nothing until a readable
        // or writable database is first requested.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(configuration.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views map onto these tables, so both maps are empty; the three names
        // are the tables whose writes notify observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "Information", "DetailInfo", "Area");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the tables and room_master_table; each DELETE runs as its
        // own statement outside any transaction.
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        _db.execSQL("DELETE FROM `Information`");
        _db.execSQL("DELETE FROM `DetailInfo`");
        _db.execSQL("DELETE FROM `Area`");
    }

    @Override
    public InformationDaoImpl informationDao() {
        // Double-checked locking: once the DAO is set, the unlocked read is the fast path, and the
        // second check inside the lock stops two threads that both passed the first check from
        // each building a DAO.
        if (_informationDao == null) {
            synchronized (this) {
                if (_informationDao == null) {
                    _informationDao = new InformationDaoImpl(this);
                }
            }
        }
        return _informationDao;
    }

    @Override
    public AreaDaoImpl getAreaDao() {
        // Uses the same double-checked scheme as informationDao, locking the same database object.
        if (_areaDao == null) {
            synchronized (this) {
                if (_areaDao == null) {
                    _areaDao = new AreaDaoImpl(this);
                }
            }
        }
        return _areaDao;
    }
}

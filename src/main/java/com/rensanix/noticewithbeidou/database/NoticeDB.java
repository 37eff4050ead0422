package com.rensanix.noticewithbeidou.database;

import androidx.room.RoomDatabase;

import app.notice.dao.AreaDaoImpl;
import app.notice.dao.InformationDaoImpl;

/**
 * The app's database notice.db (tables Information, DetailInfo and Area); NoticeApplication opens it
 * into instance. NoticeDB_Impl supplies the schema.
 */
public abstract class NoticeDB extends RoomDatabase {
    /**
     * Set by NoticeApplication; getInstance returns null before that.
     */
    public static NoticeDB instance;

    public static NoticeDB getInstance() {
        return instance;
    }

    /** Notices and their details. */
    public abstract InformationDaoImpl informationDao();

    /**
     * Areas, read by parent id.
     */
    public abstract AreaDaoImpl getAreaDao();
}

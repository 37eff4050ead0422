/*
 * Room-style data access over two tables, Information and DetailInfo, sharing one RoomDatabase and
 * a set of statement helpers built in the constructor. Insert and update adapters bind Information
 * fields by fixed parameter position, while shared statements carry fixed SQL for clearing,
 * trimming, marking read and emptying DetailInfo. Reads acquire a pooled RoomSQLiteQuery, run it
 * through DBUtil.query, map cursor rows to model objects, and release cursor and statement in
 * finally blocks. markAllRead and insert wrap their write in begin, setTransactionSuccessful and
 * endTransaction, so a failure rolls back. Each query and write method first asserts it is not
 * inside a suspending transaction.
 */
package app.notice.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.rensanix.noticewithbeidou.network.model.Information;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class InformationDaoImpl implements InformationDao {
  /**
   * Database that every adapter, shared statement and query here runs against; transactions are
   * begun and ended on it.
   */
  public final RoomDatabase database;

  /**
   * Prepared INSERT OR REPLACE for Information rows, binding all 23 columns through the bind
   * method defined in the constructor.
   */
  public final EntityInsertionAdapter<Information> __insertionAdapterOfInformation;

  /**
   * Fixed delete of every Information row; callers acquire a statement from it and release it
   * after executing.
   */
  public final SharedSQLiteStatement clearStatement;

  /**
   * Prepared INSERT OR REPLACE for DetailInfo, used by insert(DetailInfo).
   */
  public final EntityInsertionAdapter<DetailInfo> __insertionAdapterOfDetailInfo;

  /**
   * Prepared UPDATE of one Information row located by its id.
   */
  public final EntityDeletionOrUpdateAdapter<Information> __updateAdapterOfInformation;

  /**
   * Builds every adapter and shared statement against the same database. Nothing runs SQL here;
   * each object only supplies its SQL text and, for the adapters, how to bind an entity.
   */
  public InformationDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfInformation = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row clashing on a unique or primary key and writes the new
        // one, so re-inserting an existing Information overwrites it. The 23 placeholders match
        // bind positions 1 to 23 in order.
        return "INSERT OR REPLACE INTO `Information` (`id`,`tittle`,`infoType`,`infoTypeId`,`policeLevel`,`policeLevelId`,`addressId`,`towAddressId`,`threeAddressId`,`regionId`,`createTime`,`publishTime`,`state`,`dataFrom`,`attachmentName`,`attachmentRoute`,`comment`,`reptilesId`,`shipType`,`shipTypeName`,`addressName`,`num`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions must track the column list in createQuery: id is 1, infoTypeId 4, state 13,
      // reptilesId 18, num 22, unread 23. Int getters go straight to bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object object) {
        final Information value = (Information) object;
        stmt.bindLong(1, value.getId());
        // Each String column is null-checked, so null is stored as SQL NULL via bindNull; the same
        // pattern repeats for every String field below.
        if (value.getTittle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTittle());
        }
        if (value.getInfoType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfoType());
        }
        stmt.bindLong(4, value.getInfoTypeId());
        if (value.getPoliceLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoliceLevel());
        }
        if (value.getPoliceLevelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPoliceLevelId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddressId());
        }
        if (value.getTowAddressId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTowAddressId());
        }
        if (value.getThreeAddressId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThreeAddressId());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegionId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreateTime());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPublishTime());
        }
        stmt.bindLong(13, value.getState());
        if (value.getDataFrom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDataFrom());
        }
        if (value.getAttachmentName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAttachmentName());
        }
        if (value.getAttachmentRoute() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachmentRoute());
        }
        if (value.getComment() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getComment());
        }
        stmt.bindLong(18, value.getReptilesId());
        if (value.getShipType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShipType());
        }
        if (value.getShipTypeName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShipTypeName());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddressName());
        }
        stmt.bindLong(22, value.getNum());
        stmt.bindLong(23, value.getUnread());
      }
    };
    this.__updateAdapterOfInformation = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes this statement's changes and fails if a constraint is violated.
        // id appears in both SET and WHERE, giving 24 placeholders, one more than the insert.
        return "UPDATE OR ABORT `Information` SET `id` = ?,`tittle` = ?,`infoType` = ?,`infoTypeId` = ?,`policeLevel` = ?,`policeLevelId` = ?,`addressId` = ?,`towAddressId` = ?,`threeAddressId` = ?,`regionId` = ?,`createTime` = ?,`publishTime` = ?,`state` = ?,`dataFrom` = ?,`attachmentName` = ?,`attachmentRoute` = ?,`comment` = ?,`reptilesId` = ?,`shipType` = ?,`shipTypeName` = ?,`addressName` = ?,`num` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object object) {
        final Information value = (Information) object;
        stmt.bindLong(1, value.getId());
        if (value.getTittle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTittle());
        }
        if (value.getInfoType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfoType());
        }
        stmt.bindLong(4, value.getInfoTypeId());
        if (value.getPoliceLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPoliceLevel());
        }
        if (value.getPoliceLevelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPoliceLevelId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddressId());
        }
        if (value.getTowAddressId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTowAddressId());
        }
        if (value.getThreeAddressId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThreeAddressId());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegionId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreateTime());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPublishTime());
        }
        stmt.bindLong(13, value.getState());
        if (value.getDataFrom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDataFrom());
        }
        if (value.getAttachmentName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAttachmentName());
        }
        if (value.getAttachmentRoute() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachmentRoute());
        }
        if (value.getComment() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getComment());
        }
        stmt.bindLong(18, value.getReptilesId());
        if (value.getShipType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShipType());
        }
        if (value.getShipTypeName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShipTypeName());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddressName());
        }
        stmt.bindLong(22, value.getNum());
        stmt.bindLong(23, value.getUnread());
        // Parameter 24 feeds the WHERE clause. It comes from the same getId as parameter 1, so the
        // row is found by its id and that id is written back unchanged.
        stmt.bindLong(24, value.getId());
      }
    };
    // Deletes every Information row in one statement. DetailInfo rows are untouched.
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from information";
        return _query;
      }
    };
    this.__insertionAdapterOfDetailInfo = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DetailInfo` (`id`,`comment`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object object) {
        final DetailInfo value = (DetailInfo) object;
        // DetailInfo exposes id and comment as fields, so they are read directly rather than
        // through getters.
        stmt.bindLong(1, value.id);
        if (value.comment == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.comment);
        }
      }
    };
    // Shared delete whose single parameter, bound by the caller at index 1, limits how many
    // publishTime values the subquery returns.
    this.trimStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by publishTime, not id, so ties widen the delete. Example: with limit 2
        // and times A, A, A, B, the subquery returns A, A, and all three A rows are deleted. NULLs
        // sort first but never satisfy IN, so null-time rows can use up the limit without being
        // removed.
        final String _query = "delete from information where publishTime in (select publishTime from information order by publishTime limit ?)";
        return _query;
      }
    };
    // Shared update backing markAllRead.
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets unread to 0 on every row, after which both unread counts return 0.
        final String _query = "update information set unread = 0";
        return _query;
      }
    };
    // Shared delete that empties the DetailInfo table.
    this.resetStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets detailinfo only; Information rows stay.
        final String _query = "delete from detailinfo";
        return _query;
      }
    };
  }

  /**
   * Clears every unread flag in one transaction. The pooled statement is acquired before the
   * transaction begins and released in finally after endTransaction, so it returns to the pool
   * even when the update throws.
   */
  public void markAllRead() {
    database.assertNotSuspendingTransaction();
    // Takes the compiled statement from the shared holder. It must be handed back with release,
    // done below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    database.beginTransaction();
    try {
      // If the statement throws, the transaction is not marked successful and endTransaction()
      // rolls it back.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  /**
   * Returns every Information row as a new Information object, newest publishTime first, or an
   * empty list when the table is empty.
   */
  public List<Information> getAllInformation() {
    final String _sql = "select * from information order by publishTime desc";
    // Zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The third argument, false, asks for the raw cursor without copying it, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All 23 indexes are resolved by name before the loop, and getColumnIndexOrThrow throws if
      // any column is missing. This keeps mapping independent of the column order that select *
      // returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTittle = CursorUtil.getColumnIndexOrThrow(_cursor, "tittle");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "infoType");
      final int _cursorIndexOfInfoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypeId");
      final int _cursorIndexOfPoliceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "policeLevel");
      final int _cursorIndexOfPoliceLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "policeLevelId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfTowAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "towAddressId");
      final int _cursorIndexOfThreeAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "threeAddressId");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDataFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFrom");
      final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentName");
      final int _cursorIndexOfAttachmentRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentRoute");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReptilesId = CursorUtil.getColumnIndexOrThrow(_cursor, "reptilesId");
      final int _cursorIndexOfShipType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipType");
      final int _cursorIndexOfShipTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTypeName");
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      // Capacity is taken from getCount, so the list never has to grow while rows are added.
      final List<Information> _result = new ArrayList<Information>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Information _item;
        _item = new Information();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTittle;
        _tmpTittle = _cursor.getString(_cursorIndexOfTittle);
        _item.setTittle(_tmpTittle);
        final String _tmpInfoType;
        _tmpInfoType = _cursor.getString(_cursorIndexOfInfoType);
        _item.setInfoType(_tmpInfoType);
        final int _tmpInfoTypeId;
        _tmpInfoTypeId = _cursor.getInt(_cursorIndexOfInfoTypeId);
        _item.setInfoTypeId(_tmpInfoTypeId);
        final String _tmpPoliceLevel;
        _tmpPoliceLevel = _cursor.getString(_cursorIndexOfPoliceLevel);
        _item.setPoliceLevel(_tmpPoliceLevel);
        final String _tmpPoliceLevelId;
        _tmpPoliceLevelId = _cursor.getString(_cursorIndexOfPoliceLevelId);
        _item.setPoliceLevelId(_tmpPoliceLevelId);
        final String _tmpAddressId;
        _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        _item.setAddressId(_tmpAddressId);
        final String _tmpTowAddressId;
        _tmpTowAddressId = _cursor.getString(_cursorIndexOfTowAddressId);
        _item.setTowAddressId(_tmpTowAddressId);
        final String _tmpThreeAddressId;
        _tmpThreeAddressId = _cursor.getString(_cursorIndexOfThreeAddressId);
        _item.setThreeAddressId(_tmpThreeAddressId);
        final String _tmpRegionId;
        _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
        _item.setRegionId(_tmpRegionId);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpPublishTime;
        _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        _item.setPublishTime(_tmpPublishTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpDataFrom;
        _tmpDataFrom = _cursor.getString(_cursorIndexOfDataFrom);
        _item.setDataFrom(_tmpDataFrom);
        final String _tmpAttachmentName;
        _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
        _item.setAttachmentName(_tmpAttachmentName);
        final String _tmpAttachmentRoute;
        _tmpAttachmentRoute = _cursor.getString(_cursorIndexOfAttachmentRoute);
        _item.setAttachmentRoute(_tmpAttachmentRoute);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpReptilesId;
        _tmpReptilesId = _cursor.getInt(_cursorIndexOfReptilesId);
        _item.setReptilesId(_tmpReptilesId);
        final String _tmpShipType;
        _tmpShipType = _cursor.getString(_cursorIndexOfShipType);
        _item.setShipType(_tmpShipType);
        final String _tmpShipTypeName;
        _tmpShipTypeName = _cursor.getString(_cursorIndexOfShipTypeName);
        _item.setShipTypeName(_tmpShipTypeName);
        final String _tmpAddressName;
        _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
        _item.setAddressName(_tmpAddressName);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        // One Information is added per cursor row, in the query's publishTime-descending order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose unread is exactly 1; rows holding any other non-zero value are not counted.
   */
  public int countUnread() {
    final String _sql = "select count(*) from information where unread = 1";
    // No placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row, so the else branch is a fallback that reports 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same count limited to one infoTypeId; an id with no unread rows gives 0.
   */
  public int countUnreadByInfoType(int infoTypeId) {
    final String _sql = "select count(*) from information where infoTypeId = ? and unread = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Parameter indexes start at 1, and the int is widened to long for binding.
    _statement.bindLong(_argIndex, infoTypeId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one DetailInfo with INSERT OR REPLACE. If the adapter throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the write back.
   */
  public void insert(DetailInfo detailInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfDetailInfo.insert(detailInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Looks up a DetailInfo by id. It returns null when no row matches and reads only the first row
   * if several do.
   */
  public DetailInfo findById(int id) {
    final String _sql = "select * from detailinfo where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the id at parameter 1, the query's only placeholder.
    _statement.bindLong(1, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final DetailInfo _result;
      if(_cursor.moveToFirst()) {
        // The object is created only when a row exists, and comment stays null when the column
        // holds NULL.
        _result = new DetailInfo();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.comment = _cursor.getString(_cursorIndexOfComment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Shared trim delete assigned in the constructor; its limit parameter must be bound before each
   * execution.
   */
  public final SharedSQLiteStatement trimStatement;

  /**
   * Shared mark-read update that markAllRead acquires and releases on each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  /**
   * Shared delete of all DetailInfo rows, assigned in the constructor.
   */
  public final SharedSQLiteStatement resetStatement;
}

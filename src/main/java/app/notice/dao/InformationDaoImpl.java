package app.notice.dao;

import android.database.Cursor;

import c.r.b_2;
import c.r.c_2;
import c.r.e_2;
import c.r.g_2;
import c.r.i_2;
import c.t.a.f.f_2;

import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.rensanix.noticewithbeidou.network.model.Information;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class InformationDaoImpl implements InformationDao {
  public final e_2 __db;

  public final c_2<Information> __insertionAdapterOfInformation;

  public final i_2 __preparedStmtOfDeleteAll;

  public final c_2<DetailInfo> __insertionAdapterOfDetailInfo;

  public final b_2<Information> __updateAdapterOfInformation;

  public InformationDaoImpl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfInformation = new c_2(__db) {
      @Override
      public String c() {
        // Columns and placeholders both number 23; adding a field means updating this list, both
        // binders and the reader together.
        return "INSERT OR REPLACE INTO `Information` (`id`,`tittle`,`infoType`,`infoTypeId`,`policeLevel`,`policeLevelId`,`addressId`,`towAddressId`,`threeAddressId`,`regionId`,`createTime`,`publishTime`,`state`,`dataFrom`,`attachmentName`,`attachmentRoute`,`comment`,`reptilesId`,`shipType`,`shipTypeName`,`addressName`,`num`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(f_2 stmt, Object object) {
        final Information value = (Information) object;
        // Binding order matches the column list above, 1-based; the ints (infoTypeId, state,
        // reptilesId, num, unread) are never bound as null.
        stmt.b.bindLong(1, value.getId());
        if (value.getTittle() == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.getTittle());
        }
        if (value.getInfoType() == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.getInfoType());
        }
        stmt.b.bindLong(4, value.getInfoTypeId());
        if (value.getPoliceLevel() == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.getPoliceLevel());
        }
        if (value.getPoliceLevelId() == null) {
          stmt.b.bindNull(6);
        } else {
          stmt.b.bindString(6, value.getPoliceLevelId());
        }
        if (value.getAddressId() == null) {
          stmt.b.bindNull(7);
        } else {
          stmt.b.bindString(7, value.getAddressId());
        }
        if (value.getTowAddressId() == null) {
          stmt.b.bindNull(8);
        } else {
          stmt.b.bindString(8, value.getTowAddressId());
        }
        if (value.getThreeAddressId() == null) {
          stmt.b.bindNull(9);
        } else {
          stmt.b.bindString(9, value.getThreeAddressId());
        }
        if (value.getRegionId() == null) {
          stmt.b.bindNull(10);
        } else {
          stmt.b.bindString(10, value.getRegionId());
        }
        if (value.getCreateTime() == null) {
          stmt.b.bindNull(11);
        } else {
          stmt.b.bindString(11, value.getCreateTime());
        }
        if (value.getPublishTime() == null) {
          stmt.b.bindNull(12);
        } else {
          stmt.b.bindString(12, value.getPublishTime());
        }
        stmt.b.bindLong(13, value.getState());
        if (value.getDataFrom() == null) {
          stmt.b.bindNull(14);
        } else {
          stmt.b.bindString(14, value.getDataFrom());
        }
        if (value.getAttachmentName() == null) {
          stmt.b.bindNull(15);
        } else {
          stmt.b.bindString(15, value.getAttachmentName());
        }
        if (value.getAttachmentRoute() == null) {
          stmt.b.bindNull(16);
        } else {
          stmt.b.bindString(16, value.getAttachmentRoute());
        }
        if (value.getComment() == null) {
          stmt.b.bindNull(17);
        } else {
          stmt.b.bindString(17, value.getComment());
        }
        stmt.b.bindLong(18, value.getReptilesId());
        if (value.getShipType() == null) {
          stmt.b.bindNull(19);
        } else {
          stmt.b.bindString(19, value.getShipType());
        }
        if (value.getShipTypeName() == null) {
          stmt.b.bindNull(20);
        } else {
          stmt.b.bindString(20, value.getShipTypeName());
        }
        if (value.getAddressName() == null) {
          stmt.b.bindNull(21);
        } else {
          stmt.b.bindString(21, value.getAddressName());
        }
        stmt.b.bindLong(22, value.getNum());
        stmt.b.bindLong(23, value.getUnread());
      }
    };
    this.__updateAdapterOfInformation = new b_2(__db) {
      @Override
      public String c() {
        // OR ABORT fails the statement on a constraint conflict instead of replacing the row; the
        // 24th placeholder is the id in the WHERE clause.
        return "UPDATE OR ABORT `Information` SET `id` = ?,`tittle` = ?,`infoType` = ?,`infoTypeId` = ?,`policeLevel` = ?,`policeLevelId` = ?,`addressId` = ?,`towAddressId` = ?,`threeAddressId` = ?,`regionId` = ?,`createTime` = ?,`publishTime` = ?,`state` = ?,`dataFrom` = ?,`attachmentName` = ?,`attachmentRoute` = ?,`comment` = ?,`reptilesId` = ?,`shipType` = ?,`shipTypeName` = ?,`addressName` = ?,`num` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void e(f_2 stmt, Object object) {
        final Information value = (Information) object;
        stmt.b.bindLong(1, value.getId());
        if (value.getTittle() == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.getTittle());
        }
        if (value.getInfoType() == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.getInfoType());
        }
        stmt.b.bindLong(4, value.getInfoTypeId());
        if (value.getPoliceLevel() == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.getPoliceLevel());
        }
        if (value.getPoliceLevelId() == null) {
          stmt.b.bindNull(6);
        } else {
          stmt.b.bindString(6, value.getPoliceLevelId());
        }
        if (value.getAddressId() == null) {
          stmt.b.bindNull(7);
        } else {
          stmt.b.bindString(7, value.getAddressId());
        }
        if (value.getTowAddressId() == null) {
          stmt.b.bindNull(8);
        } else {
          stmt.b.bindString(8, value.getTowAddressId());
        }
        if (value.getThreeAddressId() == null) {
          stmt.b.bindNull(9);
        } else {
          stmt.b.bindString(9, value.getThreeAddressId());
        }
        if (value.getRegionId() == null) {
          stmt.b.bindNull(10);
        } else {
          stmt.b.bindString(10, value.getRegionId());
        }
        if (value.getCreateTime() == null) {
          stmt.b.bindNull(11);
        } else {
          stmt.b.bindString(11, value.getCreateTime());
        }
        if (value.getPublishTime() == null) {
          stmt.b.bindNull(12);
        } else {
          stmt.b.bindString(12, value.getPublishTime());
        }
        stmt.b.bindLong(13, value.getState());
        if (value.getDataFrom() == null) {
          stmt.b.bindNull(14);
        } else {
          stmt.b.bindString(14, value.getDataFrom());
        }
        if (value.getAttachmentName() == null) {
          stmt.b.bindNull(15);
        } else {
          stmt.b.bindString(15, value.getAttachmentName());
        }
        if (value.getAttachmentRoute() == null) {
          stmt.b.bindNull(16);
        } else {
          stmt.b.bindString(16, value.getAttachmentRoute());
        }
        if (value.getComment() == null) {
          stmt.b.bindNull(17);
        } else {
          stmt.b.bindString(17, value.getComment());
        }
        stmt.b.bindLong(18, value.getReptilesId());
        if (value.getShipType() == null) {
          stmt.b.bindNull(19);
        } else {
          stmt.b.bindString(19, value.getShipType());
        }
        if (value.getShipTypeName() == null) {
          stmt.b.bindNull(20);
        } else {
          stmt.b.bindString(20, value.getShipTypeName());
        }
        if (value.getAddressName() == null) {
          stmt.b.bindNull(21);
        } else {
          stmt.b.bindString(21, value.getAddressName());
        }
        stmt.b.bindLong(22, value.getNum());
        stmt.b.bindLong(23, value.getUnread());
        // The id is bound twice: once as the new value at 1 and once to select the row at 24, so
        // changing an id through this adapter is not possible.
        stmt.b.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new i_2(__db) {
      @Override
      public String c() {
        final String _query = "delete from information";
        return _query;
      }
    };
    this.__insertionAdapterOfDetailInfo = new c_2(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `DetailInfo` (`id`,`comment`) VALUES (?,?)";
      }

      @Override
      public void e(f_2 stmt, Object object) {
        final DetailInfo value = (DetailInfo) object;
        stmt.b.bindLong(1, value.id);
        if (value.comment == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.comment);
        }
      }
    };
    // allocated but never used
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteOldest = new i_2(__db) {
      @Override
      public String c() {
        // Deletes by publishTime rather than id, so every row sharing a publish time with one of
        // the oldest n is removed, which can be more than n rows. publishTime is a string, so
        // "oldest" follows text order.
        final String _query = "delete from information where publishTime in (select publishTime from information order by publishTime limit ?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new i_2(__db) {
      @Override
      public String c() {
        // Clears the flag for every row; countUnread then reports 0.
        final String _query = "update information set unread = 0";
        return _query;
      }
    };
    // allocated but never used
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAllDetail = new i_2(__db) {
      @Override
      public String c() {
        final String _query = "delete from detailinfo";
        return _query;
      }
    };
  }

  /**
   * The statement comes from the shared holder and is handed back in finally, so it is only
   * released after the transaction ends.
   */
  public void markAllRead() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfMarkAllRead.a();
    __db.c();
    try {
      // k() marks the transaction successful; if f() on the statement throws, k() is skipped and
      // f() on the database rolls back.
      _stmt.f();
      __db.k();
    } finally {
      __db.f();
      __preparedStmtOfMarkAllRead.d(_stmt);
    }
  }

  public List<Information> getAllInformation() {
    // Newest first by text order of publishTime, which matches time order only if all values use
    // one fixed-width format.
    final String _sql = "select * from information order by publishTime desc";
    final g_2 _statement = g_2.u(_sql, 0);
    __db.b();
    final Cursor _cursor = c.r.k.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = c.h.b.f_2.w(_cursor, "id");
      final int _cursorIndexOfTittle = c.h.b.f_2.w(_cursor, "tittle");
      final int _cursorIndexOfInfoType = c.h.b.f_2.w(_cursor, "infoType");
      final int _cursorIndexOfInfoTypeId = c.h.b.f_2.w(_cursor, "infoTypeId");
      final int _cursorIndexOfPoliceLevel = c.h.b.f_2.w(_cursor, "policeLevel");
      final int _cursorIndexOfPoliceLevelId = c.h.b.f_2.w(_cursor, "policeLevelId");
      final int _cursorIndexOfAddressId = c.h.b.f_2.w(_cursor, "addressId");
      final int _cursorIndexOfTowAddressId = c.h.b.f_2.w(_cursor, "towAddressId");
      final int _cursorIndexOfThreeAddressId = c.h.b.f_2.w(_cursor, "threeAddressId");
      final int _cursorIndexOfRegionId = c.h.b.f_2.w(_cursor, "regionId");
      final int _cursorIndexOfCreateTime = c.h.b.f_2.w(_cursor, "createTime");
      final int _cursorIndexOfPublishTime = c.h.b.f_2.w(_cursor, "publishTime");
      final int _cursorIndexOfState = c.h.b.f_2.w(_cursor, "state");
      final int _cursorIndexOfDataFrom = c.h.b.f_2.w(_cursor, "dataFrom");
      final int _cursorIndexOfAttachmentName = c.h.b.f_2.w(_cursor, "attachmentName");
      final int _cursorIndexOfAttachmentRoute = c.h.b.f_2.w(_cursor, "attachmentRoute");
      final int _cursorIndexOfComment = c.h.b.f_2.w(_cursor, "comment");
      final int _cursorIndexOfReptilesId = c.h.b.f_2.w(_cursor, "reptilesId");
      final int _cursorIndexOfShipType = c.h.b.f_2.w(_cursor, "shipType");
      final int _cursorIndexOfShipTypeName = c.h.b.f_2.w(_cursor, "shipTypeName");
      final int _cursorIndexOfAddressName = c.h.b.f_2.w(_cursor, "addressName");
      final int _cursorIndexOfNum = c.h.b.f_2.w(_cursor, "num");
      final int _cursorIndexOfUnread = c.h.b.f_2.w(_cursor, "unread");
      // An empty table gives an empty list, never null.
      final List<Information> _result = new ArrayList<Information>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Information _item;
        _item = new Information();
        final int _tmpId;
        // getInt turns a NULL column into 0 and getString returns null, so a missing string field
        // comes back as null.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.H();
    }
  }

  public int countUnread() {
    // Only unread = 1 counts; any other nonzero value is treated as read here.
    final String _sql = "select count(*) from information where unread = 1";
    final g_2 _statement = g_2.u(_sql, 0);
    __db.b();
    final Cursor _cursor = c.r.k.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row; the else branch just makes the result 0 if it does not.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.H();
    }
  }

  public int countUnreadByInfoType(int infoTypeId) {
    // The type filter and the unread flag must both match; an unknown type gives 0.
    final String _sql = "select count(*) from information where infoTypeId = ? and unread = 1";
    final g_2 _statement = g_2.u(_sql, 1);
    int _argIndex = 1;
    // The argument index starts at 1, matching the single placeholder declared in the query.
    _statement.z(_argIndex, infoTypeId);
    __db.b();
    final Cursor _cursor = c.r.k.b_2.b(__db, _statement, false, null);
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
      _statement.H();
    }
  }

  public final i_2 __preparedStmtOfDeleteOldest;

  public final i_2 __preparedStmtOfMarkAllRead;

  public final i_2 __preparedStmtOfDeleteAllDetail;
}

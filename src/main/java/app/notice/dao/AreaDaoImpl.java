package app.notice.dao;

import android.database.Cursor;

import c.r.c_2;
import c.r.e_2;
import c.r.g_2;
import c.t.a.f.f_2;

import com.rensanix.noticewithbeidou.network.model.Area;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AreaDaoImpl implements AreaDao {
  public final e_2 __db;

  public final c_2<Area> __insertionAdapterOfArea;

  public AreaDaoImpl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfArea = new c_2(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE means a row with an existing id is deleted and rewritten, so saving an
        // Area twice never fails on the key.
        return "INSERT OR REPLACE INTO `Area` (`id`,`parentId`,`isParent`,`name`,`num`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void e(f_2 stmt, Object object) {
        final Area value = (Area) object;
        // Bind indexes are 1-based and must follow the column order in the SQL above: id,
        // parentId, isParent, name, num.
        stmt.b.bindLong(1, value.getId());
        stmt.b.bindLong(2, value.getParentId());
        stmt.b.bindLong(3, value.getIsParent());
        // Nullable strings must be bound with bindNull; the primitive int fields never are.
        if (value.getName() == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.getName());
        }
        if (value.getNum() == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.getNum());
        }
      }
    };
  }

  public List<Area> findAreasByParentId(int parentId) {
    final g_2 _statement = g_2.u("select * from area where parentId = ?", 1);
    int _argIndex = 1;
    _statement.z(_argIndex, parentId);
    __db.b();
    // The cursor is opened outside a transaction and closed in the finally block below even if
    // mapping throws.
    final Cursor _cursor = c.r.k.b_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping survives a
      // change in column order from select *.
      final int _cursorIndexOfId = c.h.b.f_2.w(_cursor, "id");
      final int _cursorIndexOfParentId = c.h.b.f_2.w(_cursor, "parentId");
      final int _cursorIndexOfIsParent = c.h.b.f_2.w(_cursor, "isParent");
      final int _cursorIndexOfName = c.h.b.f_2.w(_cursor, "name");
      final int _cursorIndexOfNum = c.h.b.f_2.w(_cursor, "num");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<Area> _result = new ArrayList<Area>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Area _item;
        _item = new Area();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpIsParent;
        _tmpIsParent = _cursor.getInt(_cursorIndexOfIsParent);
        _item.setIsParent(_tmpIsParent);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpNum;
        _tmpNum = _cursor.getString(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the query object after the cursor is closed; it must not be reused afterwards.
      _statement.H();
    }
  }
}

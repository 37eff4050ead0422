/*
 * Reads and writes Area rows through Room. The constructor builds an insert-or-replace adapter
 * that binds an Area's five fields by position. findAreasByParentId queries the rows with a given
 * parentId and maps each cursor row to a new Area. The query takes a pooled statement and releases
 * it, together with its cursor, in a finally block.
 */
package app.notice.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensanix.noticewithbeidou.network.model.Area;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AreaDaoImpl implements AreaDao {
  /**
   * Database that the adapter and the query both run against.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Area> __insertionAdapterOfArea;

  public AreaDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Positions follow the column list in createQuery: id, parentId, isParent, name, num map to
    // parameters 1 to 5.
    this.__insertionAdapterOfArea = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Area` (`id`,`parentId`,`isParent`,`name`,`num`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object object) {
        final Area value = (Area) object;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindLong(3, value.getIsParent());
        // A null name or num is written as SQL NULL with bindNull instead of being passed to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNum());
        }
      }
    };
  }

  /**
   * Returns every row stored under parentId, or an empty list when none match. The SQL has no
   * ORDER BY, so the order is whatever SQLite yields.
   */
  public List<Area> findAreasByParentId(int parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from area where parentId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // query must not run.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column index is resolved once by name before the loop, and getColumnIndexOrThrow
      // throws if a column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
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
      // Runs on success and on exception alike, so the cursor is closed and the pooled statement
      // goes back for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}

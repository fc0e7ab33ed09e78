/*
 * Stores and loads PlayQueues rows, each made of an id, a song id and a local path. Each method
 * hands its work to CoroutinesRoom.execute with the caller's Continuation. insertAll and deleteAll
 * write inside one transaction each, using an insertion adapter and a shared DELETE statement that
 * the constructor builds once. getAll reads every row back into a new list.
 */
package data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import cn.mellator.dofunmusic.db.room.model.PlayQueues;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayQueuesDaoImpl implements PlayQueueDao {
  /**
   * Database that the adapter, the shared statement and every query in this class run against.
   */
  private final RoomDatabase __db;

  /**
   * insertAll reuses this adapter to compile the INSERT and fill it once per entry.
   */
  private final EntityInsertionAdapter<PlayQueues> __insertionAdapterOfPlayQueues;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlayQueues;

  public PlayQueuesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayQueues = new EntityInsertionAdapter<PlayQueues>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, while any other id is inserted as given. OR ABORT
        // turns a constraint conflict into an exception.
        return "INSERT OR ABORT INTO `PlayQueues` (`id`,`songId`,`localPath`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlayQueues value) {
        statement.bindLong(1, value.getId());
        // songId is a primitive long and is always bound as a number. Only localPath can be NULL.
        statement.bindLong(2, value.getSongId());
        if (value.getLocalPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocalPath());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPlayQueues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause the statement empties the whole table.
        final String _query = "DELETE  FROM PlayQueues";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<PlayQueues> playQueues, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An empty list still opens and commits a transaction that writes nothing.
        __db.beginTransaction();
        try {
          // All entries go through one callable. If any insert throws, setTransactionSuccessful() is skipped and the
          // exception propagates.
          __insertionAdapterOfPlayQueues.insert(playQueues);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before beginTransaction() and handed back with release(_stmt) in finally, even if the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlayQueues.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, so deleting from an already empty table also
          // returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllPlayQueues.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<PlayQueues>> continuation) {
    final String _sql = "SELECT * FROM PlayQueues";
    // Acquired outside the callable with no argument slots, and released in the callable's finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlayQueues>>() {
      @Override
      public List<PlayQueues> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the mapping holds whatever column order SELECT *
          // gives.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndex(_cursor, "songId");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndex(_cursor, "localPath");
          // An empty table yields an empty list, not null.
          final List<PlayQueues> _result = new ArrayList<PlayQueues>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayQueues _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSongId;
            _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            // The constructor order is id, songId, localPath, the same as the insert's column
            // order.
            _item = new PlayQueues(_tmpId,_tmpSongId,_tmpLocalPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and release() is called on every path, including when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}

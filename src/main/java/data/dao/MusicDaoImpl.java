/*
 * Maps Music objects to rows of the Music table and back. Each method hands a Callable to
 * CoroutinesRoom.execute together with the caller's Continuation. The writes (insert, insertAll,
 * update and deleteAll) pass the transaction flag and open an explicit transaction around one
 * prepared statement. Those statements come from adapters and a shared statement that the
 * constructor builds once and every later call reuses. The reads (findByPath, getAll and findById)
 * acquire a RoomSQLiteQuery before the callable runs and read columns by name into new Music
 * objects. They close the cursor and release the query when the callable ends.
 */
package data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import cn.mellator.dofunmusic.db.room.model.Music;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MusicDaoImpl implements MusicDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. The
   * adapters receive it at construction so they can compile their statements from it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT from createQuery and fills it through bind. Both insert and insertAll
   * reuse this one adapter.
   */
  private final EntityInsertionAdapter<Music> __insertionAdapterOfMusic;

  /**
   * Runs the UPDATE from createQuery for each Music passed to handle, keyed on the entity's own
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<Music> __updateAdapterOfMusic;

  /**
   * Holds the single DELETE statement. Each deleteAll call takes it with acquire() and gives it
   * back with release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MusicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusic = new EntityInsertionAdapter<Music>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow the same order as bind indices 1 to 10. nullif(?, 0) turns a
        // bound id of 0 into NULL, so a Music with id 0 is inserted with a NULL id, while any
        // other id, such as 5, is inserted as given. OR ABORT makes a constraint conflict throw
        // instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `Music` (`id`,`title`,`artist`,`album`,`duration`,`path`,`date`,`year`,`isLocal`,`picUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Music value) {
        // The id is a primitive long, so it is bound directly with no null branch. The nullif in
        // the query handles the 0 case.
        statement.bindLong(1, value.getId());
        // Every String field follows the same rule: a null value binds SQL NULL and anything else
        // binds the text. Duration, date and year are stored as text too, not as numbers.
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getArtist() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getArtist());
        }
        if (value.getAlbum() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAlbum());
        }
        if (value.getDuration() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDuration());
        }
        if (value.getPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPath());
        }
        if (value.getDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDate());
        }
        if (value.getYear() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getYear());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false. The readers below turn
        // any non-zero value back into true.
        _tmp = value.isLocal() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (value.getPicUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPicUrl());
        }
      }
    };
    this.__updateAdapterOfMusic = new EntityDeletionOrUpdateAdapter<Music>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: the ten SET values in the insert's order, then the WHERE id. Rows
        // are matched by id alone, so a Music whose id is in no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `Music` SET `id` = ?,`title` = ?,`artist` = ?,`album` = ?,`duration` = ?,`path` = ?,`date` = ?,`year` = ?,`isLocal` = ?,`picUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Music value) {
        // Bindings 1 to 10 repeat the insert adapter's layout, but this query has no nullif, so an
        // id of 0 is written as 0 here.
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getArtist() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getArtist());
        }
        if (value.getAlbum() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAlbum());
        }
        if (value.getDuration() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDuration());
        }
        if (value.getPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPath());
        }
        if (value.getDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDate());
        }
        if (value.getYear() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getYear());
        }
        final int _tmp;
        _tmp = value.isLocal() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (value.getPicUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPicUrl());
        }
        // Index 11 feeds the WHERE clause with the same id bound at index 1, so the SET leaves the
        // key unchanged. For id 7 the statement reads SET id = 7 ... WHERE id = 7.
        statement.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of Music is removed.
        final String _query = "DELETE FROM Music";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is read and written as a long, int or String, with no custom
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Music song, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the callable writes inside a transaction. An exception
    // thrown in the callable reaches the caller instead of Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() runs only if the insert returns without throwing. endTransaction() runs in every case through
        // finally.
        __db.beginTransaction();
        try {
          // A constraint conflict here throws because of OR ABORT. The success mark below is then
          // skipped, so endTransaction rolls the transaction back.
          __insertionAdapterOfMusic.insert(song);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<Music> songs, final Continuation<? super Unit> continuation) {
    // On an empty list the transaction still opens and commits with nothing written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes through one callable. If any row throws, setTransactionSuccessful() is skipped for all of
          // them.
          __insertionAdapterOfMusic.insert(songs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Music song, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE once. The changed-row count it returns is discarded, so the
          // caller cannot tell a missing row from an updated one.
          __updateAdapterOfMusic.handle(song);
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
        // The shared statement is taken before beginTransaction() and handed back with release(_stmt) in finally, so it
        // is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so an already empty table still completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findByPath(final String path, final Continuation<? super Music> continuation) {
    // Matches rows by exact equality of the path column.
    final String _sql = "SELECT * FROM Music WHERE path = ?";
    // The query is acquired here, outside the callable, with one argument slot. It is released in
    // the callable's finally block after the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, and path = NULL is never true in SQL. A null argument therefore
    // returns null even when rows with a NULL path exist.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Passed to CoroutinesRoom.execute, which ties it to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Music>() {
      @Override
      public Music call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name once, before any row is read, so the mapping does not
          // depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndex(_cursor, "artist");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndex(_cursor, "album");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndex(_cursor, "isLocal");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndex(_cursor, "picUrl");
          final Music _result;
          // Only the first row is mapped. With no matching row the method returns null, and if
          // several rows share the path the rest are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // Read without an isNull check because id is a primitive long in the Music
            // constructor.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            // isNull decides the branch, so a NULL column yields a null field explicitly. The same
            // pattern repeats for every text column below.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final String _tmpAlbum;
            if (_cursor.isNull(_cursorIndexOfAlbum)) {
              _tmpAlbum = null;
            } else {
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsLocal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
            // Any non-zero integer reads as true: a stored 1 gives true and a stored 0 gives
            // false.
            _tmpIsLocal = _tmp != 0;
            final String _tmpPicUrl;
            if (_cursor.isNull(_cursorIndexOfPicUrl)) {
              _tmpPicUrl = null;
            } else {
              _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            }
            // The argument order must match the Music constructor's parameters. Swapping two of
            // the String values here would still compile but would mix up the fields.
            _result = new Music(_tmpId,_tmpTitle,_tmpArtist,_tmpAlbum,_tmpDuration,_tmpPath,_tmpDate,_tmpYear,_tmpIsLocal,_tmpPicUrl);
          } else {
            _result = null;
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

  @Override
  public Object getAll(final Continuation<? super List<Music>> continuation) {
    // The query takes no arguments, so it is acquired with zero slots.
    final String _sql = "SELECT * FROM Music";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Music>>() {
      @Override
      public List<Music> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndex(_cursor, "artist");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndex(_cursor, "album");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndex(_cursor, "isLocal");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndex(_cursor, "picUrl");
          // The list is sized from the row count up front. An empty table returns an empty list,
          // never null.
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          // A fresh cursor starts before the first row, so moveToNext visits each row once, in the
          // order the query returns them.
          while(_cursor.moveToNext()) {
            final Music _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final String _tmpAlbum;
            if (_cursor.isNull(_cursorIndexOfAlbum)) {
              _tmpAlbum = null;
            } else {
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsLocal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp != 0;
            final String _tmpPicUrl;
            if (_cursor.isNull(_cursorIndexOfPicUrl)) {
              _tmpPicUrl = null;
            } else {
              _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            }
            // Builds one new Music per row, with the same field order as in findByPath.
            _item = new Music(_tmpId,_tmpTitle,_tmpArtist,_tmpAlbum,_tmpDuration,_tmpPath,_tmpDate,_tmpYear,_tmpIsLocal,_tmpPicUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs after the list is built or after a mapping exception, returning the pooled query
          // for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findById(final long id, final Continuation<? super Music> continuation) {
    // Uses the same mapping as findByPath, but matches on id.
    final String _sql = "SELECT * FROM Music WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive, so there is no NULL branch as there is in findByPath.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Music>() {
      @Override
      public Music call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndex(_cursor, "artist");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndex(_cursor, "album");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndex(_cursor, "isLocal");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndex(_cursor, "picUrl");
          final Music _result;
          // No row with this id gives null. If more than one row matches, only the first is read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final String _tmpAlbum;
            if (_cursor.isNull(_cursorIndexOfAlbum)) {
              _tmpAlbum = null;
            } else {
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsLocal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp != 0;
            final String _tmpPicUrl;
            if (_cursor.isNull(_cursorIndexOfPicUrl)) {
              _tmpPicUrl = null;
            } else {
              _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            }
            _result = new Music(_tmpId,_tmpTitle,_tmpArtist,_tmpAlbum,_tmpDuration,_tmpPath,_tmpDate,_tmpYear,_tmpIsLocal,_tmpPicUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}

/*
 * Supplies Room's concrete database: createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates the Music and PlayQueues tables, createInvalidationTracker
 * watches both tables, and the DAO getters build one implementation each on first use. Room calls
 * createOpenHelper and createInvalidationTracker during init, before any DAO runs a query, and
 * clearAllTables wipes both tables off the main thread.
 */
package cn.mellator.dofunmusic.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.dao.MusicDao;
import data.dao.MusicDaoImpl;
import data.dao.PlayQueueDao;
import data.dao.PlayQueuesDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder loads for AppDatabase (by the name AppDatabase_Impl).
 * Both ids are INTEGER PRIMARY KEY AUTOINCREMENT, so the DAOs' nullif(?, 0) inserts of id 0 get
 * a new id. The identity hash is the MD5 of the two CREATE TABLE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so a DAO published under the lock is seen fully built by threads that read it without
  // locking.
  private volatile MusicDao _musicDao;

  private volatile PlayQueueDao _playQueueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 7 is the schema version Room stores in the file; opening a file with a different version
    // runs the configured migrations, or a destructive rebuild when that is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match what onValidateSchema expects, e.g. date
        // and year are nullable TEXT while duration is NOT NULL TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `duration` TEXT NOT NULL, `path` TEXT NOT NULL, `date` TEXT, `year` TEXT, `isLocal` INTEGER NOT NULL, `picUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayQueues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songId` INTEGER NOT NULL, `localPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records this schema's identity hash; on open Room compares it with the hash passed
        // below, and a mismatch at the same version stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c84679144e4f875d069c6c6f5432102')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive rebuild; callbacks then learn the data is gone.
        _db.execSQL("DROP TABLE IF EXISTS `Music`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayQueues`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle before the tracker is set up and user callbacks run, so they can
        // query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before migrations; neither table here is FTS, so
        // onPostMigrate recreates none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema from the entities and compares it with the table read from
        // the file; a Music table lacking picUrl, for instance, fails with an Expected/Found
        // message and Room refuses to open.
        final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<String, TableInfo.Column>(10);
        // Primary key position 1 marks id as the sole key column; 0 means not part of the key.
        _columnsMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusic.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusic = new TableInfo("Music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
        final TableInfo _existingMusic = TableInfo.read(_db, "Music");
        if (! _infoMusic.equals(_existingMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "Music(cn.mellator.dofunmusic.db.room.model.Music).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayQueues = new HashMap<String, TableInfo.Column>(3);
        _columnsPlayQueues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueues.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueues.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayQueues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayQueues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayQueues = new TableInfo("PlayQueues", _columnsPlayQueues, _foreignKeysPlayQueues, _indicesPlayQueues);
        final TableInfo _existingPlayQueues = TableInfo.read(_db, "PlayQueues");
        if (! _infoPlayQueues.equals(_existingPlayQueues)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayQueues(cn.mellator.dofunmusic.db.room.model.PlayQueues).\n"
                  + " Expected:\n" + _infoPlayQueues + "\n"
                  + " Found:\n" + _existingPlayQueues);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c84679144e4f875d069c6c6f5432102");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observed queries on either table are re-run after writes to it; there are no views or FTS
    // shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Music","PlayQueues");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps AUTOINCREMENT's counters, so if the highest id ever used was 120, the next
      // row gets 121 rather than 1.
      _db.execSQL("DELETE FROM `Music`");
      _db.execSQL("DELETE FROM `PlayQueues`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing pushes WAL content into the main file first; VACUUM then shrinks it, and is
      // skipped while an outer transaction is open since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, per DAO, the converter classes each implementation needs, which Room checks against
    // those the builder was given.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MusicDao.class, MusicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayQueueDao.class, PlayQueuesDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MusicDao getMusicDao() {
    // Double-checked: the fast path reads without locking; the synchronized recheck makes two
    // racing callers share one MusicDaoImpl.
    if (_musicDao != null) {
      return _musicDao;
    } else {
      synchronized(this) {
        if(_musicDao == null) {
          _musicDao = new MusicDaoImpl(this);
        }
        return _musicDao;
      }
    }
  }

  @Override
  public PlayQueueDao getPlayQueuesDao() {
    // Same lazy pattern for the play queue DAO, built once per database instance.
    if (_playQueueDao != null) {
      return _playQueueDao;
    } else {
      synchronized(this) {
        if(_playQueueDao == null) {
          _playQueueDao = new PlayQueuesDaoImpl(this);
        }
        return _playQueueDao;
      }
    }
  }
}

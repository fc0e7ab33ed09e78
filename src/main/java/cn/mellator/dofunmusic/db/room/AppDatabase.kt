/*
 * Defines the Room database at schema version 7, with Music and PlayQueues tables stored in
 * "aplayer.db", and hands out one lazily built instance per process. A file at versions 1 to 4 is
 * wiped and recreated. A file at version 5 or 6 is brought forward by the chained migrations, each
 * of which adds one nullable text column. For example, a version 5 file runs 5→6 and then 6→7.
 */
package cn.mellator.dofunmusic.db.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.db.room.model.PlayQueues

import data.dao.MusicDao
import data.dao.PlayQueueDao

/**
 * @Description: room database
 */
@Database(entities = [Music::class,PlayQueues::class],version = 7)
abstract class AppDatabase: RoomDatabase() {

    abstract fun getMusicDao(): MusicDao
    abstract fun getPlayQueuesDao(): PlayQueueDao

    // 维护单例模式
    companion object{
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: AppDatabase? = null

        private val migration5to6 = object : Migration(5,6){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Music ADD picUrl TEXT")
            }
        }
        private val migration6to7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE PlayQueues ADD localPath TEXT")
            }
        }


        /**
         * The application context is used so that the singleton never holds on to an activity.
         */
        private fun buildDatabase(context:Context): AppDatabase{
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "aplayer.db"
            )
                .fallbackToDestructiveMigrationFrom(1,2,3,4)
                .addMigrations(migration5to6)
                .addMigrations(migration6to7)
                .build()

        }

        @JvmStatic
        fun getDatabase(context:Context): AppDatabase {
            // Double-checked locking: the second null check inside the lock stops two racing
            // threads from each building a database.
            return instance ?: synchronized(this){
                instance ?: buildDatabase(context).also { instance = it }
            }
        }
    }

}

/*
 * Scans storage for audio and lyric files, parses each audio file into a Music record, stores the
 * results in the database and publishes them through musicFlow, while pathFlow reports the file
 * being parsed. Each scan entry point picks root paths and calls scanFileByPath once per root.
 * That method walks the tree with collectAudioFiles, copies new lyric files into a lyric folder
 * and appends parsed tracks to localMusic. Entry points that clear localMusic first then replace
 * the database contents with it and emit the stored list. musicFiles, lrcFiles and localMusic are
 * shared mutable state, and nothing here synchronizes access to them.
 */
package cn.mellator.dofunmusic.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.audio.AudioParser
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import com.quamedex.bases.utils.App
import com.tencent.mars.xlog.DFLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * @Description音频文件搜索 生成歌曲信息类 封面Bitmap操作
 */
object MusicFileUtil {
    /**
     * Incremented once per existing root in scanFileByPath and reset to 0 when scanAllPath or
     * scanDirectory finishes, so during a scan it counts the roots processed so far.
     */
    var scanCount = 0
    /**
     * Result of the last scanAllPath or scanDirectory: the database contents after the scan,
     * filtered by the minimum-length setting; null until one of them completes.
     */
    var scannedMusic: List<Music>? = null

    /**
     * Holds the audio files of the most recent root only, since scanFileByPath clears it for each
     * root; parsed results accumulate in localMusic instead.
     */
    var musicFiles = mutableListOf<File>()
        private set
    private val lrcFiles = mutableListOf<File>()

    private val databaseRepository: DatabaseRepository by lazy { DatabaseRepository.getInstance() }

    private val mutableMusicFlow = MutableStateFlow(emptyList<Music>())
    val musicFlow = mutableMusicFlow.asStateFlow()

    private val mutablePathFlow = MutableStateFlow("")
    val pathFlow = mutablePathFlow.asStateFlow()

    /**
     * Roots used by the last scanAllPath or scanDirectory call.
     */
    var scanPaths: MutableList<String> = mutableListOf()

    /**
     * Extensions are compared after lowercasing; "lrc" is included so lyric files pass the same
     * check and are then routed to lrcFiles.
     */
    private val audioExtensions = linkedSetOf(
        "aac", "ac3", "aiff", "ape", "dsf", "flac", "m4a", "mp2", "mp3", "ogg", "opus", "wav", "wma", "lrc"
    )

    //新增歌曲 缓存
    val localMusic = mutableListOf<Music>()

    /**
     * Returns null for null data; BitmapFactory also returns null when the bytes cannot be
     * decoded.
     */
    fun decodeCover(data: ByteArray?): Bitmap? {
        return if (data != null) BitmapFactory.decodeByteArray(data, 0, data.size) else null
    }

    private fun copyFile(source: File, target: File) {
        try {
            FileInputStream(source).use { input ->
                FileOutputStream(target).use { output ->
                    val buf = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream, which ends the loop; only bytesRead bytes
                    // of each chunk are written, so a short last chunk is not padded.
                    while (input.read(buf).also { bytesRead = it } > 0) {
                        output.write(buf, 0, bytesRead)
                    }
                }
            }
        } catch (ex: IOException) {
            // Errors are logged and swallowed, so the caller gets no signal that the copy failed.
            ex.printStackTrace()
        }
    }

    private fun setScanning(isScanning: Boolean) {
    }

    private fun collectAudioFiles(file: File) {
        if (file.isFile) {
            // Files are matched by extension only, e.g. "Song.MP3" lowercases to "mp3" and goes to
            // musicFiles; the parser checks the content later.
            if (file.extension.lowercase() in audioExtensions) {
                if (file.extension.lowercase() == "lrc") {
                    lrcFiles.add(file)
                } else {
                    musicFiles.add(file)
                }
            }
        } else if (file.isDirectory) {
            // Hidden directories and those named Android, Pictures or DCIM are skipped with their
            // whole subtree, and the name test also applies to the root passed in; a null from
            // listFiles is skipped by the safe call.
            file.takeIf {
                !it.name.startsWith('.') && it.name != "Android" && it.name != "Pictures" && it.name != "DCIM"
            }
                ?.listFiles()
                ?.forEach { f -> collectAudioFiles(f) }
        }
    }

    private suspend fun scanFileByPath(path: String?, caller: String) {
        val file = File(path)
        if (file.exists()) {
            // Both lists are reset per root, so the results of earlier roots survive only in
            // localMusic.
            musicFiles.clear()
            lrcFiles.clear()
            val start = SystemClock.elapsedRealtime()
            collectAudioFiles(file)
            DFLog.d(
                caller,
                "cost time end:${SystemClock.elapsedRealtime() - start} ms->$caller, ${Thread.currentThread().name}"
            )

            // Minimum track length in seconds, multiplied by 1000 below to compare with
            // millisecond values, e.g. 30 becomes 30000.
            val filterSecond = SettingsUtil.getInt(App.context, "skip_audio_mode", "key_filter_song_second", 0)


            val lrcDir = File("${Environment.getExternalStorageDirectory().absolutePath}/QuameDexMusicLyric")
            if (!lrcDir.exists()) {
                lrcDir.mkdir()
            }
            // A lyric file is copied only when lrcDir holds no file of the same name; the folder
            // is listed again for each file, so a name copied earlier in this loop is not copied a
            // second time.
            lrcFiles.forEach {
                if (lrcDir.listFiles().all { listFile ->
                        it.name != listFile.name
                    }
                ) {
                    val target = File(lrcDir.absolutePath, it.name)
                    copyFile(it, target)
                }
            }


            DFLog.d("MusicFileUtil", caller + " file size =  ${musicFiles.size}")
            scanCount++


            //解析所有的音乐
            var count = 0
            withContext(Dispatchers.IO) {
                val musicParser = AudioParser()
                musicFiles.forEach { musicFile ->
                    DFLog.d("MusicFileUtil", "parsing %s %s", ++count, musicFile)

                    // The callback always returns true; with a threshold of 0, every reported
                    // position updates pathFlow.
                    val music: Music? = musicParser.parseFile(musicFile) { currentPosition ->
                        if(currentPosition >= filterSecond * 1000) {
                            // Set here, on the parsing thread, so the paths follow the files'
                            // order and the last one set is the last file's.
                            mutablePathFlow.value = musicFile.absolutePath
                        }
                        true
                    }


                    // A null result means the parser rejected the file, which is logged and left
                    // out of localMusic.
                    if (music != null) {
                        DFLog.d("MusicFileUtil", "add %s", music.title)
                        localMusic.add(music)
                    } else {
                        DFLog.e("MusicFileUtil", caller + " error ---- file is not audio")
                    }
                }

                // One parser serves every file of this root and is released once at the end.
                musicParser.release()
                DFLog.d("MusicFileUtil", "$caller scan end---size = ${musicFiles.size}")
            }
        } else {
            DFLog.e("MusicFileUtil", "$caller file path $path not exists!!!")
        }
    }

    suspend fun scanAllPath(context: Context, caller: String = "scan all file") {
        withContext(Dispatchers.IO) {
            localMusic.clear()
            scanPaths =
                if (Build.VERSION.SDK_INT >= 30) {
                    BroadcastUtil.getMountedPaths(context)
                } else {
                    BroadcastUtil.getMountedPathsLegacy(context)
                }
            // Primary external storage is inserted at index 0 so it is scanned before the mounted
            // volumes.
            scanPaths.add(0, Environment.getExternalStorageDirectory().absolutePath)
            scanPaths.forEach { scanFileByPath(it, caller) }

            val filterSecond = SettingsUtil.getInt(App.context, "skip_audio_mode", "key_filter_song_second", 0)

            // The database is replaced by localMusic and then re-read. Tracks below the threshold
            // stay stored but are left out of scannedMusic; with 30 s, a 29500 ms track is dropped
            // and a 30000 ms one is kept.
            databaseRepository.deleteAllMusic()
            databaseRepository.addAllMusic(localMusic)
            val allMusic = databaseRepository.getAllMusic()

            scannedMusic = allMusic.filter {
                it.duration.toInt() >= (filterSecond * 1000) // 仅显示用户筛选后的音乐
            }
            // A StateFlow does not notify collectors when the new list equals the current value.
            scannedMusic?.let {
                mutableMusicFlow.emit(it)
            }

            scanCount = 0
        }
    }

    suspend fun scanDirectory(list: List<String>, caller: String = "scan directory") {
        withContext(Dispatchers.IO) {
            localMusic.clear()
            // The chosen directories replace the previous scan's paths, so none is scanned twice.
            scanPaths = list.toMutableList()
            // Each entry is trimmed before scanning, while scanPaths keeps the entries as given.
            scanPaths.forEach {
                DFLog.d("MusicFileUtil", "$caller $it")
                scanFileByPath(it.trim(), caller)
            }

            val filterSecond = SettingsUtil.getInt(App.context, "skip_audio_mode", "key_filter_song_second", 0)

            databaseRepository.deleteAllMusic()
            databaseRepository.addAllMusic(localMusic)
            val allMusic = databaseRepository.getAllMusic()

            scannedMusic = allMusic.filter {
                it.duration.toInt() >= (filterSecond * 1000)
            }
            scannedMusic?.let {
                mutableMusicFlow.emit(it)
            }

            scanCount = 0
        }
    }

    suspend fun emitLocalList() {
        // The database is read before the dispatcher switch; only entries marked isLocal are kept,
        // and they are written back after everything is deleted.
        val list = databaseRepository.getAllMusic().filter { it.isLocal }
        withContext(Dispatchers.IO) {
            databaseRepository.deleteAllMusic()
            databaseRepository.addAllMusic(list)
            databaseRepository.updateAllMusic(list)
            // An empty queue is set without a command; otherwise a command intent with Position 0
            // is attached.
            if (list.isEmpty()) {
                PlayerHelper.setPlayQueue(list)
            } else {
                PlayerHelper.setPlayQueueWithCommand(list, CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
            }
            mutableMusicFlow.emit(list)
        }
    }

    suspend fun filterMusicList(second: Int) {
        withContext(Dispatchers.IO) {
            setScanning(true)
            // Filters the stored list without rescanning or changing the database, e.g. second =
            // 60 keeps tracks whose duration is at least 60000.
            val list = databaseRepository.getAllMusic().filter {
                it.duration.toInt() >= second * 1000
            }
            mutableMusicFlow.emit(list)
            setScanning(false)
        }
    }

    private suspend fun scanLocal(caller: String) {
        withContext(Dispatchers.IO) {
            // Only primary storage is scanned; the queue and the emitted list come from the
            // database as it stands, because localMusic is not written to the database here.
            scanFileByPath(Environment.getExternalStorageDirectory().absolutePath, caller)
            val list = databaseRepository.getAllMusic()
            if (list.isEmpty()) {
                PlayerHelper.setPlayQueue(list)
            } else {
                PlayerHelper.setPlayQueueWithCommand(list, CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
            }
            mutableMusicFlow.emit(databaseRepository.getAllMusic())
        }
    }

    suspend fun scanUDisk(context: Context, caller: String) {
        withContext(Dispatchers.IO) {
            val uDisk = if (Build.VERSION.SDK_INT >= 30) {
                BroadcastUtil.getMountedPaths(context)
            } else {
                BroadcastUtil.getMountedPathsLegacy(context)
            }
            // With no mounted volumes the user gets a toast and the database is left unchanged.
            if (uDisk.isEmpty()) {
                ToastUtil.show(App.context, App.context.getString(R.string.no_usb_device_available))
            } else {
                databaseRepository.deleteAllMusic()
                localMusic.clear()
                val authPaths = mutableListOf<String>()
                // Only volumes for which BroadcastUtil.hasAccess returns true are scanned.
                uDisk.forEach {
                    if (BroadcastUtil.hasAccess(context, it)) {
                        authPaths += it
                    }
                }
                authPaths.forEach { path ->
                    scanFileByPath(path, caller)
                }
                databaseRepository.addAllMusic(localMusic)
                val list = databaseRepository.getAllMusic()
                if (list.isEmpty()) {
                    PlayerHelper.setPlayQueue(list)
                } else {
                    PlayerHelper.setPlayQueueWithCommand(list, CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
                }
                mutableMusicFlow.emit(databaseRepository.getAllMusic())
            }
        }
    }

    /**
     * 将获在数据库查询的音乐列表
     */
    suspend fun requestEmitMusicList(caller: String) {
        withContext(Dispatchers.IO) {
            // After emit, the flow's value is the emitted list, so the logged size is that list's
            // size.
            mutableMusicFlow.emit(databaseRepository.getAllMusic())
            DFLog.d("MusicFileUtil", "$caller size = ${mutableMusicFlow.value.size}")
        }
    }


}

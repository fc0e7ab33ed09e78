/*
 * Plays real one-second WAV files through MusicService, driven the ways the app and outside
 * clients drive it: PlayerHelper's queue calls, command broadcasts, headset and audio focus
 * events, a raw binder client, a home-screen widget and the exit broadcast. Each test starts from
 * three songs in album b and waits with AppTestBase.settle for the player to reach the expected
 * song.
 */
package cn.mellator.dofunmusic.service

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.MediaScannerConnection
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.LyricCallback
import cn.mellator.dofunmusic.PlayerStatusListener
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.appwidgets.small.AppWidgetSmall
import cn.mellator.dofunmusic.bean.mp3.Song
import cn.mellator.dofunmusic.db.room.AppDatabase
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.misc.receiver.ExitReceiver
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.CommandUtil
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.time.Duration

/** The platform's scanner answers at once, with no MediaStore entry (null uri). */
@Implements(MediaScannerConnection::class)
class ScanAtOnceShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?,
                     callback: MediaScannerConnection.OnScanCompletedListener?) {
            // Each path is answered at once with a null uri, so code waiting on the scan carries
            // on straight away; a null path array or callback answers nothing.
            paths?.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}

/**
 * The shadow replaces MediaScannerConnection.scanFile for every test in this class.
 */
@Config(shadows = [ScanAtOnceShadow::class])
class MusicServiceTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var songs: List<Music>

    /**
     * One-second files let finishSong's 1.1 s advance reach the end of a song.
     */
    private fun wav(name: String) = writeWav(File(app.filesDir, name), 1).path

    @Before
    fun library() = runBlocking {
        // Set before any bind, so PlayerHelper's bindService connects to the real MusicService.
        System.setProperty("robolectric.bindRealServices", "true")
        val repository = DatabaseRepository.getInstance()
        repository.addAllMusic((1..3).map {
            Music(title = "t$it", artist = "a$it", album = "b", duration = "1000", path = wav("$it.wav"),
                date = null, year = null, isLocal = true)
        })
        // Read back from the repository so the list holds the stored rows with their ids, which
        // getCurrentMusic is compared against.
        songs = repository.getAllMusic()
    }

    @After
    fun unbind() {
        PlayerHelper.unbindFromService(app)
        // Idling lets the unbind finish before AppTestBase clears the singletons, since a
        // subclass's @After runs before its superclass's.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun readSong(parcel: Parcel): Song =
        (Song::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Song>).createFromParcel(parcel)

    private fun settle(done: () -> Boolean) = settle(null, 10, done)

    private fun playing(position: Int) {
        // Command 0 with a Position extra starts the queue at that index.
        PlayerHelper.setPlayQueueWithCommand(songs, CommandUtil.makeCmdIntent(0).putExtra("Position", position))
        settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic() == songs[position] }
    }

    /**
     * Control values as in ControlButtonListener: 1 previous, 2 play-pause, 3 next.
     */
    private fun command(control: Int) = BroadcastUtil.sendBroadcast(CommandUtil.makeCmdIntent(control))

    private fun isAt(position: Int) = settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic() == songs[position] }

    /**
     * Moves looper time 1.1 s forward, past the end of any one-second song.
     */
    private fun finishSong() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    @Test
    fun queuePlaysChosenPositionAndCommandBroadcastsControlIt() {
        playing(1)
        // From song 1, next reaches 2 and previous goes back to 1.
        command(3)
        isAt(2)
        command(1)
        isAt(1)
        command(2)
        settle { !PlayerHelper.isPlaying() }
        assertEquals(2, PlayerHelper.getPlayState())
        // A second play-pause resumes the same song.
        command(2)
        isAt(1)
    }

    @Test
    fun finishedSongMovesOnByPlayMode() {
        playing(2)
        // Song 2 is the last one, so finishing it wraps round to song 0.
        finishSong()
        isAt(0)
        // In mode 3 a finished song plays again, so the player stays on 0.
        PlayerHelper.setPlayMode(3)
        finishSong()
        isAt(0)
        // The next song in mode 2 can't be predicted, so each of the four finishes only checks
        // that the player is on some queued song.
        PlayerHelper.setPlayMode(2)
        repeat(4) {
            finishSong()
            settle { PlayerHelper.isPlaying() }
            assertTrue(PlayerHelper.getCurrentMusic() in songs)
        }
    }

    @Test
    fun endOfAListMovesOnToTheNextAlbumWhenSetToPlayTheNextList() = runBlocking {
        val other = Music(title = "c1", artist = "a", album = "c", duration = "1000", path = wav("c1.wav"),
            date = null, year = null, isLocal = true)
        DatabaseRepository.getInstance().addAllMusic(listOf(other))
        // Reloads the lists so album c, added after setup, is known.
        MusicFileUtil.requestEmitMusicList("test")
        // Category 1 with the last list name b makes album b the current list, so finishing its
        // last song has to move on to album c.
        SettingsUtil.putInt(app, "Setting", "music_category", 1)
        SettingsUtil.putString(app, "last_name", "key_play_name", "b")
        SettingsUtil.putBoolean(app, "Setting", "auto_play_next_list", true)
        playing(2)
        finishSong()
        settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic()?.path == other.path }
        assertEquals("c", SettingsUtil.getString(app, "last_name", "key_play_name", ""))
    }

    @Test
    fun pluggingAHeadsetInPlaysTheQueueOnlyWithTheSwitchOn() {
        playing(1)
        command(2)
        settle { !PlayerHelper.isPlaying() }
        val plug = Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1)
        // With the switch off, a second of looper time passes and the player stays paused.
        SettingsUtil.putBoolean(app, "Setting", "auto_play_headset_plug_in", false)
        app.sendBroadcast(plug)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(PlayerHelper.isPlaying())
        SettingsUtil.putBoolean(app, "Setting", "auto_play_headset_plug_in", true)
        app.sendBroadcast(plug)
        isAt(1)
    }

    @Test
    fun losingAudioFocusPauses() {
        playing(0)
        val audioManager = app.getSystemService(AudioManager::class.java)
        // The listener the service gave with its last focus request is called directly, as the
        // system would call it on a loss.
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        settle { !PlayerHelper.isPlaying() }
    }

    @Test
    fun queueAndSongComeBackAfterRestart() {
        playing(2)
        // Waits until the queue is stored, since the restart below can only restore what was
        // saved.
        settle { runBlocking { DatabaseRepository.getInstance().getPlayQueueMusics() } == songs }
        PlayerHelper.unbindFromService(app)
        // Idling lets the service stop before the new bind creates a fresh one.
        shadowOf(Looper.getMainLooper()).idle()
        PlayerHelper.bindToService(app)
        settle { PlayerHelper.getService()?.playQueue?.originalQueue == songs }
        assertEquals(songs[2], PlayerHelper.getCurrentMusic())
        // The restored song is loaded but not started.
        assertFalse(PlayerHelper.isPlaying())
    }

    @Test
    fun externalClientControlsPlaybackAndHearsChanges() {
        playing(0)
        var binder: IBinder? = null
        // A direct bind gives the raw binder an outside client would get, not PlayerHelper's.
        app.bindService(Intent(app, MusicService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) { binder = service }
            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
        settle { binder != null }
        val heard = ArrayList<Pair<Int, String>>()
        val listener = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // The status call is read by hand: interface token, status, a 1 flag, then the
                // Song parcel.
                data.enforceInterface("cn.mellator.dofunmusic.PlayerStatusListener")
                val status = data.readInt()
                val song = if (data.readInt() == 1) readSong(data) else null
                heard.add(status to song!!.title)
                reply?.writeNoException()
                return true
            }
        }
        fun call(code: Int, arg: IBinder? = null): Parcel {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            // Every call opens with the SDK interface token and may carry one binder argument;
            // readException rethrows a failure the service wrote into the reply.
            data.writeInterfaceToken("cn.mellator.dofunmusic.IDFMusicAutoSdkAidlInterface")
            arg?.let { data.writeStrongBinder(it) }
            binder!!.transact(code, data, reply, 0)
            reply.setDataPosition(0)
            reply.readException()
            return reply
        }
        // Code 1 registers a status listener; it is sent twice, once with this hand-written binder
        // and once with a generated stub.
        call(1, listener)
        // A client process's own stubs, reached through a binder of another process.
        fun remote(stub: Binder) = object : Binder() {
            // A plain Binder has no local interface, so asInterface on it returns a proxy instead
            // of the stub, as it would across processes.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = stub.transact(code, data, reply, flags)
        }
        val stubHeard = ArrayList<Pair<Int, String>>()
        call(1, remote(object : PlayerStatusListener.PlayerStatusListenerStub() {
            override fun onStatusChanged(status: Int, music: Song?) { stubHeard.add(status to music!!.title) }
        }))
        val lyrics = ArrayList<String?>()
        // Code 7 registers a lyric callback, reached the same way.
        call(7, remote(object : LyricCallback.LyricCallbackStub() {
            override fun onLyricChanged(lyric: String?) { lyrics.add(lyric) }
            override fun onLyricsFound(lyric: String?, lyricList: List<String>?) { lyrics.add(lyric) }
        }))
        // After code 9 playback stops, and code 5 then answers 0.
        call(9)
        settle { !PlayerHelper.isPlaying() }
        assertEquals(0, call(5).readInt())
        // Code 10 moves playback to song 1 and plays it.
        call(10)
        isAt(1)
        call(8)
        assertEquals(1, call(5).readInt())
        // Code 4 returns the current song as a 1 flag followed by its parcel.
        val song = call(4).apply { assertEquals(1, readInt()) }.let { readSong(it) }
        assertEquals("t2", song.title)
        settle { heard.isNotEmpty() && heard.last() == (3 to "t2") }
        settle { stubHeard.contains(3 to "t2") && lyrics.isNotEmpty() }
    }

    @Test
    fun widgetShowsCurrentTitleAndExitStopsPlayback() {
        playing(1)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // One small widget is created, so the service's widget update fills in its views.
        val id = widgets.createWidgets(AppWidgetSmall::class.java, R.layout.app_widget_small, 1)[0]
        settle { widgets.getViewFor(id).findViewById<TextView>(R.id.appwidget_title)?.text == "t2" }
        // The service is kept before the exit so its player can still be checked after
        // PlayerHelper drops it.
        val service = PlayerHelper.getService()!!
        // An explicit component makes the exit broadcast go straight to ExitReceiver.
        app.sendBroadcast(Intent("remix.music.EXIT").setComponent(ComponentName(app, ExitReceiver::class.java)))
        settle { PlayerHelper.getService() == null }
        assertFalse(service.mediaPlayer().isPlaying)
    }
}

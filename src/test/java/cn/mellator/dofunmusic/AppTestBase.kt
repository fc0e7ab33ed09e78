/*
 * Base for every Robolectric test here: before each test it points the app's server settings at
 * this machine, after each test it resets static state, and it offers helpers that build test
 * media, check drawn colour and wait on the main looper.
 */
package cn.mellator.dofunmusic

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.mellator.dofunmusic.db.room.AppDatabase
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.ReadUDiskUtil
import com.quamedex.bases.ad.AdMgr
import com.quamedex.bases.utils.AppContext
import cn.mellator.dofunmusic.util.SettingsUtil
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sun.misc.Unsafe
import upgrade.UpgradeManager

/**
 * Robolectric makes a new App for each test in one JVM, while the app keeps per-process state (the
 * upgrade and ad managers allow one init, the database and the objects that hold it live once, the
 * local broadcast manager keeps earlier screens' receivers): after each test that state is cleared,
 * so the next test's App starts as a new process would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    /** The maker's services are reached only on this machine: where nothing listens, unless a test starts a stand-in. */
    @Before
    fun servicesOnThisMachine() {
        val app = RuntimeEnvironment.getApplication()
        // Superclass @Before methods run before a subclass's own, so a test class may overwrite
        // this host afterwards, as DoFunServiceTest does.
        SettingsUtil.putString(app, "Setting", "dofun_api_host", "http://127.0.0.1:9")
        SettingsUtil.putString(app, "Setting", "upgrade_check_url", "http://127.0.0.1:9/dsps/upgradeauto/upinfo")
        SettingsUtil.putString(app, "Setting", "upgrade_result_url", "http://127.0.0.1:9/dsps/upgradeauto/upresult")
    }

    @After
    fun clearProcessSingletons() {
        setStatic(UpgradeManager::class.java, "instance", null)
        setStatic(AdMgr::class.java, "app", null)
        // The open database is closed before its field is cleared, so its connection does not
        // outlive the test.
        val db = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        (db as AppDatabase?)?.close()
        setStatic(AppDatabase::class.java, "instance", null)
        setStatic(DatabaseRepository::class.java, "instance", null)
        // Lazy delegates are put back fresh instead of nulled, so the next read evaluates again
        // against the new App.
        setStatic(com.quamedex.bases.utils.App::class.java, "context\$delegate", lazy { AppContext.getApplication() })
        setStatic(MusicFileUtil::class.java, "databaseRepository\$delegate", lazy { DatabaseRepository.getInstance() })
        // Without this the next test would get a manager still holding receivers registered by the
        // last test's screens.
        setStatic(LocalBroadcastManager::class.java, "mInstance", null)
        setStatic(ReadUDiskUtil::class.java, "instance", null)
    }

    /** Writes a silent 8 kHz mono 8-bit WAV of the given length to the file. */
    protected fun writeWav(file: File, seconds: Int): File = file.apply {
        // One byte per sample at 8000 samples a second: one second gives 8000 data bytes after the
        // 44-byte header.
        val size = 8000 * seconds
        // The RIFF size is the file length minus 8; every data byte is then set to 0x80, the
        // silent midpoint of unsigned 8-bit samples.
        writeBytes(ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(size).array().also { it.fill(0x80.toByte(), 44) })
    }

    /** An 8x8 red PNG. */
    protected fun redPng(): ByteArray = ByteArrayOutputStream().also {
        // Uses the JVM's own AWT imaging, so the bytes do not depend on Android graphics.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = java.awt.Color.RED; fillRect(0, 0, 8, 8) }
        }, "png", it)
    }.toByteArray()

    /** Whether the view, drawn (under native graphics), is red at its centre. */
    protected fun drawsRed(view: View): Boolean = view.width > 0 && view.height > 0 &&
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            .getPixel(view.width / 2, view.height / 2) == Color.RED

    /**
     * Runs the main looper (by step, or all that is due when step is null) until done, waiting a pause
     * between rounds for the app's background threads; fails after 300 rounds.
     */
    protected fun settle(step: Duration?, pauseMillis: Long, done: () -> Boolean) {
        repeat(300) {
            // A null step runs only what is already due; a step also moves the looper's clock
            // forward by that much, firing delayed messages.
            if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
            if (done()) return
            // The real sleep gives background threads time to post results; with a 10 ms pause the
            // wait sleeps at least 3 s before failing.
            Thread.sleep(pauseMillis)
        }
        throw AssertionError("not settled")
    }

    private fun setStatic(owner: Class<*>, name: String, value: Any?) {
        val field = owner.getDeclaredField(name)
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // Unsafe writes the static slot directly, which also works for final fields that Field.set
        // refuses.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
    }
}

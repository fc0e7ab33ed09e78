/*
 * Each phase waits through loop, which moves virtual time forward in small steps and gives up
 * quietly, so a phase that never completes still lets the run go on and report whatever is
 * showing.
 */
package cn.mellator.dofunmusic

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.mellator.dofunmusic.util.MusicFileUtil
import java.io.File
import java.time.Duration
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start under Robolectric, not a test of it (the normal test run leaves it out):
 * `mvn -B -o test -Dtest=RunApp -Drun.music=<folder>`. The folder's files are copied into the emulated storage's Music
 * folder, the manifest's MAIN/LAUNCHER activity starts as a launcher starts it, the main looper runs until the splash
 * has handed on and the first scan has ended (a first start offers the scan on the empty song page: it is tapped, as a
 * user would), then the screen, its pages and what they list are printed and target/run.png is written.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class RunApp : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun loop(until: () -> Boolean) {
        // 1500 rounds of 20 ms is 30 s of looper time; unlike settle, it returns without failing
        // when the condition never holds.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (until()) return
            Thread.sleep(5)
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume to visible, as a real launch
        // would.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Depth first with the parent before its children, so a lookup by id finds the outermost match
     * first.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /**
     * Only fragments that are visible and cover some area on screen are listed, each followed by
     * its child fragments one level deeper.
     */
    private fun pages(fragments: List<Fragment>, depth: Int): List<String> = fragments.filter { it.isVisible && it.requireView().getGlobalVisibleRect(Rect()) }.flatMap {
        listOf("  ".repeat(depth) + it.javaClass.simpleName) + pages(it.childFragmentManager.fragments, depth + 1)
    }

    @Test
    fun run() {
        // Lets bindService in this run connect to the app's own service.
        System.setProperty("robolectric.bindRealServices", "true")
        val folder = File(System.getProperty("run.music") ?: error("give the songs' folder: -Drun.music=<folder>"))
        folder.copyRecursively(File(Environment.getExternalStorageDirectory(), "Music"), overwrite = true)

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        var activity = start(launcher.setClassName(app, entry.name))
        // Follows hand-offs: wait for the current activity to finish, start whatever it started,
        // and stop once it started nothing.
        while (true) {
            loop { activity.isFinishing }
            val next = shadowOf(app).nextStartedActivity ?: break
            activity = start(next)
        }
        // Stops on whichever comes first: the scan prompt shown on a first start, or a scan
        // already finished.
        loop { activity.window.decorView.all().any { it.id == R.id.layout_song_progress && it.isShown } || MusicFileUtil.scannedMusic != null }
        if (MusicFileUtil.scannedMusic == null) {
            // If the prompt layout or its bg_view is missing nothing is clicked, and the next wait
            // just runs out.
            activity.window.decorView.all().firstOrNull { it.id == R.id.layout_song_progress }?.findViewById<View>(R.id.bg_view)?.performClick()
        }
        loop { MusicFileUtil.scannedMusic != null }
        loop { activity.window.decorView.all().filterIsInstance<RecyclerView>().any { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } }
        // One more second lets pending layout and image work land before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        println("screen: ${activity.javaClass.simpleName}")
        if (activity is FragmentActivity) pages(activity.supportFragmentManager.fragments, 1).forEach(::println)
        // A RecyclerView directly under ViewPager2 holds pages, not rows, so it is skipped.
        activity.window.decorView.all().filterIsInstance<RecyclerView>().filter { it.parent !is ViewPager2 && it.isShown && it.getGlobalVisibleRect(Rect()) }.forEach { list ->
            println("list ${runCatching { activity.resources.getResourceEntryName(list.id) }.getOrDefault("")}: ${list.adapter?.itemCount ?: 0} rows")
            (0 until list.childCount).map { list.getChildAt(it) }.forEach { row ->
                println("  " + row.all().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.joinToString(" | ") { it.text })
            }
        }
        val view = activity.window.decorView
        // At mdpi one dp is one pixel, so the 1280x720 dp screen set by the qualifiers gives a
        // bitmap of that size.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        // The path is relative to the working directory, which is the module folder under Maven;
        // PNG ignores the quality value.
        File("target/run.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/run.png")
    }
}

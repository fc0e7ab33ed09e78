package cn.mellator.dofunmusic

import com.quamedex.bases.ad.AdMgr
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upgrade.UpgradeManager

/**
 * Robolectric makes a new App for each test in one JVM, while the upgrade and ad managers allow one
 * init per process: after each test their static state is cleared, so the next App.onCreate runs whole.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    @After
    fun clearProcessSingletons() {
        UpgradeManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AdMgr::class.java.getDeclaredField("app").apply { isAccessible = true }.set(null, null)
    }
}

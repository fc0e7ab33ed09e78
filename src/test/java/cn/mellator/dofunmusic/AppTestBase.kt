package cn.mellator.dofunmusic

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.mellator.dofunmusic.db.room.AppDatabase
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.util.MusicFileUtil
import com.quamedex.bases.ad.AdMgr
import com.quamedex.bases.utils.AppContext
import cn.mellator.dofunmusic.util.SettingsUtil
import org.junit.After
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
        SettingsUtil.putString(app, "Setting", "dofun_api_host", "http://127.0.0.1:9")
        SettingsUtil.putString(app, "Setting", "upgrade_check_url", "http://127.0.0.1:9/dsps/upgradeauto/upinfo")
        SettingsUtil.putString(app, "Setting", "upgrade_result_url", "http://127.0.0.1:9/dsps/upgradeauto/upresult")
    }

    @After
    fun clearProcessSingletons() {
        setStatic(UpgradeManager::class.java, "instance", null)
        setStatic(AdMgr::class.java, "app", null)
        val db = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        (db as AppDatabase?)?.close()
        setStatic(AppDatabase::class.java, "instance", null)
        setStatic(DatabaseRepository::class.java, "instance", null)
        setStatic(com.quamedex.bases.utils.App::class.java, "context\$delegate", lazy { AppContext.getApplication() })
        setStatic(MusicFileUtil::class.java, "databaseRepository\$delegate", lazy { DatabaseRepository.getInstance() })
        setStatic(LocalBroadcastManager::class.java, "mInstance", null)
    }

    private fun setStatic(owner: Class<*>, name: String, value: Any?) {
        val field = owner.getDeclaredField(name)
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
    }
}

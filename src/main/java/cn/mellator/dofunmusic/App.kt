/*
 * Sets up process-wide services when the app process starts, and keeps a static handle to itself
 * plus lists of live and resumed activities. attachBaseContext runs first and wraps the base
 * context through AppHelper. onCreate then does several things in order. It stores the instance,
 * so getApp works from that point on. It prepares storage and loads the native player. It
 * registers a one-shot receiver that stores the days since activation. It then initializes crash
 * reporting, logging, ads, image loading, upgrades, the request manager and audio. Last, it
 * registers lifecycle callbacks that keep the activity lists current and reads the screen size.
 */
package cn.mellator.dofunmusic

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import cache.CacheDirUtil
import cn.mellator.dofunmusic.audio.AudioPlayer
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.AppHelper
import cn.mellator.dofunmusic.util.PermissionUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.quamedex.bases.ad.AdMgr
import com.google.android.gms.ads.MobileAds
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mars.xlog.DFLog
import com.tencent.mars.xlog.XLogUtils
import com.quamedex.bases.utils.DeviceInfo
import velvalix.VelvaLixUtil
import com.bumptech.glide.Glide
import image.MusicCoverLoader
import lifecycle.ActivityLifecycleHandler
import log.LogUploader
import app.network.request.DefaultRequestManager
import app.network.request.RequestProxy
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import upgrade.UpgradeManager

/**
 * The companion holds the Application instance, which lives as long as the process, so the lint
 * warning about a static context field is suppressed.
 */
@SuppressLint("StaticFieldLeak")
class App : MultiDexApplication() {

    companion object {
        /**
         * Assigned at the top of onCreate; calling getApp before then throws
         * UninitializedPropertyAccessException because the field is lateinit.
         */
        private lateinit var context: App

        @JvmStatic
        fun getApp(): App {
            return context
        }
    }

    /**
     * Activities are added in onActivityCreated and removed in onActivityDestroyed, so this holds
     * every activity not yet destroyed, in creation order.
     */
    val activityList: MutableList<Activity> by lazy {
        ArrayList()
    }
    /**
     * Added on resume and removed on pause, so an activity appears here only between those two
     * calls.
     */
    val foregroundActivityList: MutableList<Activity> by lazy {
        ArrayList()
    }

    /**
     * Lazy, so the receiver is first built when onCreate registers it.
     */
    private val activateTimeReceiver: ActivateTimeBroadcastReceiver by lazy {
        ActivateTimeBroadcastReceiver(this)
    }

    /**
     * Stays 0 until getAppHeightWidth runs at the end of onCreate.
     */
    var screenWidth: Int = 0
        private set
    var screenHeight: Int = 0
        private set

    /**
     * AppHelper.preInit runs before the framework gets the context, and the context handed to
     * super is the one AppHelper returns.
     */
    override fun attachBaseContext(base: Context) {
        AppHelper.preInit()
        super.attachBaseContext(
            AppHelper.attachBaseContext(
                base
            )
        )
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs after super has applied the new configuration, so AppHelper sees the updated
        // resources.
        AppHelper.onConfigurationChanged(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before everything else, because later steps such as the upgrade init and the
        // receiver call getApp().
        context = this
        initStorage()

        VelvaLixUtil.init(this)

        // The native libraries must be loaded before the profiling and log-level calls on the next
        // lines.
        IjkMediaPlayer.loadLibrariesOnce(null)
        IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        // ijk库日志打印的等级
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT)

        val intentFilter = IntentFilter().apply {
            // The filter holds only the one action that the receiver's onReceive checks for.
            addAction("quamedex.intent.EMQ_CONNECT_TEN")
        }

        // The receiver unregisters itself after the first matching broadcast, so it stores the
        // activation days at most once per process.
        this.registerReceiver(activateTimeReceiver, intentFilter)

        initCrashReport()
        initLog()
        AdMgr.init(this)

        // Appends a loader so that Glide can decode a Bitmap from a Music model through
        // MusicCoverLoader; append places it after any loaders already registered for those types.
        Glide
            .get(this)
            .getRegistry()
            .append(
                Music::class.java,
                Bitmap::class.java,
                MusicCoverLoader.Factory()
            )

        //升级检测初始化
        UpgradeManager.getInstance().init(getApp())

        // 配置默认Request 提供者
        RequestProxy.getInstance().setRequestManager(DefaultRequestManager())
        // Lifecycle callbacks are dispatched in registration order, so this handler sees each
        // event before the anonymous callbacks below.
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())

        AudioPlayer.initBass(this)

        // 初始化 GMS
        MobileAds.initialize(
            this
        ) {
        }

        // Keeps activityList and foregroundActivityList in step with the activity lifecycle and
        // logs create, start, resume and destroy events.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                DFLog.d("Application", "${activity.javaClass.simpleName},on Created")
                activityList.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                DFLog.d("Application", "${activity.javaClass.simpleName},on Started")
            }

            override fun onActivityResumed(activity: Activity) {

                DFLog.d("Application", "${activity.javaClass.simpleName},on Resumed")
                foregroundActivityList.add(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                foregroundActivityList.remove(activity)
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                DFLog.d("Application", "${activity.javaClass.simpleName},on destroy")
                activityList.remove(activity)
            }

        })

        // Runs last in onCreate, so screenWidth and screenHeight read 0 to anything that runs
        // earlier.
        getAppHeightWidth()

    }

    override fun onLowMemory() {
        super.onLowMemory()
        DFLog.d("App", "onLowMemory")
    }

    /**
     * init crash report
     */
    private fun initCrashReport() {
        // The false argument turns off the crash library's debug mode; version, channel and a
        // device-derived user ID are attached to reports after that.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setAppVersion(this, "1.9.0.240509")
        CrashReport.setAppChannel(
            this,
            "partner"
        )
        CrashReport.setUserId(DeviceInfo.getDeviceId()) // UserID
    }

    /**
     * init Log
     */
    private fun initLog() {
        // XLog is set up, with LogUploader as its uploader, only when the environment reports
        // external storage as enabled.
        if (com.blankj.utilcode.util.SDCardUtils.isSDCardEnableByEnvironment()) {
            XLogUtils.init(this)
            XLogUtils.setLogUploadImpl(LogUploader())
        }
    }

    private fun initStorage() {
        // The lyric cache directory is created only when storage permission is already held, but
        // AppHelper.init runs in both cases.
        if (PermissionUtil.hasStoragePermissions()) {
            CacheDirUtil.createDir(this, "lyric")
        }
        AppHelper.init(this)
    }

    class ActivateTimeBroadcastReceiver(application: App) : BroadcastReceiver() {

        private var mApplication: WeakReference<App> = WeakReference(application)

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "quamedex.intent.EMQ_CONNECT_TEN") {
                // A missing extra gives 0, so the stored value becomes the days since the epoch.
                val startMills = intent.getLongExtra("ActivateTime", 0)
                // days elapsed since activation
                SettingsUtil.putInt(
                    App.getApp(),
                    "Setting",
                    "activate_time",
                    TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - startMills).toInt()
                )
                // If context is null, the receiver stays registered and will handle later
                // broadcasts again.
                context?.unregisterReceiver(this)
            }
        }
    }

    private fun getAppHeightWidth() {
        // Logs the pixel size, density and dp size for inspection; only the pixel height and width
        // are kept.
        val dm = resources.displayMetrics
        screenHeight = dm.heightPixels
        screenWidth = dm.widthPixels
        DFLog.d("screen %s", "${screenWidth}x${screenHeight} density ${dm.density} densityDpi ${dm.densityDpi} scaledDensity ${dm.scaledDensity}")
        DFLog.d("screenWidth %s", "${resources.configuration.screenWidthDp}x${resources.configuration.screenHeightDp}")
        DFLog.d("screenWidth test %s", "${resources.getDimension(R.dimen.test).toString()}")
    }
}

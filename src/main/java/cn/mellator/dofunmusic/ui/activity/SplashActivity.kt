package cn.mellator.dofunmusic.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.databinding.ActivitySplashBinding
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.util.ChannelInfo
import cn.mellator.dofunmusic.util.SettingsUtil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tencent.mars.xlog.DFLog
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import me.jessyan.autosize.internal.CustomAdapt

class SplashActivity : AppCompatActivity(), CustomAdapt {

    private val tag = SplashActivity::class.java.simpleName
    private var screenWidthDp = 0
    private var screenHeightDp = 0

    private lateinit var binding: ActivitySplashBinding

    private var remainingSeconds = 0L

    private lateinit var appOpenAdManager: AppOpenAdManager

    /** Keep track of the main activity close/open state */
    private var mainActivityOpen = false

    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private var shouldNavigate = true

    private var countdownTimer: CountDownTimer? = null

    private class SplashCountdownTimer(millisInFuture: Long, private val activity: SplashActivity) :
        CountDownTimer(millisInFuture, 1000L) {
        override fun onFinish() {
            activity.remainingSeconds = 0L
            activity.appOpenAdManager.showAd(activity, activity.MainNavigationListener())
            // The 1500 ms delay opens MainActivity unless an ad is showing, whose dismissal opens
            // it; openMainActivity opens it only once, whichever of the two paths comes first.
            activity.binding.root.postDelayed({
                if (!activity.appOpenAdManager.isShowingAd) {
                    activity.openMainActivity()
                    activity.shouldNavigate = false
                }
            }, 1500L)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Adding 1 rounds up to whole seconds, so 2400 ms left reads as 3 and the last tick
            // before finish reads at least 1.
            activity.remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
        }
    }

    private fun startCountdown(splashTimeOut:Long) {
        countdownTimer = SplashCountdownTimer(splashTimeOut, this).start()
    }

    private fun initAds() {
        appOpenAdManager = AppOpenAdManager()
        DFLog.d("SplashActivity", "Google Mobile Ads SDK Version: ${MobileAds.getVersionString()}")
        appOpenAdManager.loadAd(this)
        // The 3000 ms countdown gives loadAd time to finish before onFinish tries to show the ad.
        startCountdown(3000L)
    }

    private inner class MainNavigationListener : OnShowAdCompleteListener {
        override fun onComplete() {
            if (shouldNavigate) {
                openMainActivity()
            }
        }
    }

    fun openMainActivity() {
        // Both the ad listener and the delayed post call this; only the first call opens it.
        if (!shouldNavigate) return
        shouldNavigate = false
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps Back from returning to the splash.
        finish()
    }

    /**
     * Resets the configuration to the defaults when the system font scale is not 1,
     * so that the layout is not affected by the user's font size.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // Runs on every resources access but only rewrites when fontScale is not 1. setToDefaults
        // resets the whole configuration, not only the font scale.
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun getSizeInDp(): Float {
        // This is the ratio rounded half-up to two places, e.g. 1080 / 1920 = 0.5625 -> 0.56 ->
        // 1800. Rounding means values between ranges, such as 0.555, never occur.
        val widthRatio=BigDecimal(screenWidthDp.toDouble() / App.getApp().screenWidth).
        setScale(2, RoundingMode.HALF_UP).toDouble()

        return if(widthRatio<=0.55){
            2000F
        }else if(0.56<=widthRatio&&widthRatio<=0.58){
            1800F
        }else if(0.59<=widthRatio&&widthRatio<=0.65){
            1600F
        }else if(0.66<=widthRatio&&widthRatio<=0.79){
            // Exactly 0.66 gives 1400 and 0.67 to 0.79 give 1500. Anything above 0.79 returns 0.
            if(widthRatio>0.66){
                1500F
            }else{
                1400F
            }
        }else{
            0F
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DFLog.d(tag,"onConfigurationChanged,width:${newConfig.screenWidthDp},height:${newConfig.screenHeightDp}")

        // Above 160 dpi, width dp is converted to pixels, e.g. 960 dp at 320 dpi gives 1920.
        val den = resources.configuration.densityDpi
        screenWidthDp=if(den>DisplayMetrics.DENSITY_DEFAULT){
            resources.configuration.screenWidthDp*den/DisplayMetrics.DENSITY_DEFAULT
        }else{
            resources.configuration.screenWidthDp
        }
        // densityDpi / 160 is integer division, so 240 dpi multiplies the height by 1, not 1.5.
        screenHeightDp=resources.configuration.screenHeightDp*(resources.configuration.densityDpi / DisplayMetrics.DENSITY_DEFAULT)
        if (newConfig.fontScale != 1f)
            // Reading resources runs the getResources override, which resets the font scale.
            resources
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sizes are filled before super.onCreate so they already hold values when the layout is
        // inflated.
        val den = resources.configuration.densityDpi
        screenWidthDp=if(den>DisplayMetrics.DENSITY_DEFAULT){
            resources.configuration.screenWidthDp*den/DisplayMetrics.DENSITY_DEFAULT
        }else{
            resources.configuration.screenWidthDp
        }
        screenHeightDp=resources.configuration.screenHeightDp*(resources.configuration.densityDpi / DisplayMetrics.DENSITY_DEFAULT)
        DFLog.d(tag,"onCreate,width:${screenWidthDp},height:${screenHeightDp},density:${application.resources.displayMetrics.density},den = $den swd = ${resources.configuration.screenWidthDp}")
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A launcher intent arriving in a task that already has a root finishes here, so the
        // existing task is resumed instead of stacking another splash.
        if (!isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }

        for (activity in (application as App).activityList) {
            // Matching is by simple class name, so any class named MainActivity counts.
            if (activity.javaClass.simpleName == MainActivity::class.java.simpleName) {
                mainActivityOpen = true
            }
        }

        // The splash is skipped only when no MainActivity is already open.
        if (PlayerHelper.shouldSkipSplash() && !mainActivityOpen){
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }

        val lang = Locale.getDefault().language
        val usageSeconds = SettingsUtil.getInt(App.getApp(), 
            "Setting",
            "activate_time",
            0
        )
        // Ads load only for a non-empty, non-Chinese language, activate_time above 90 and an
        // overseas channel. Otherwise MainActivity opens after 1 s.
        if (!lang.isNullOrEmpty() && lang != Locale.CHINESE.language && usageSeconds > 90 && ChannelInfo.isOverseas()) {
            initAds()
        }else{
            binding.root.postDelayed({
                openMainActivity()
            }, 1000)
        }
    }

    override fun onDestroy() {
        // A splash left before its countdown ends neither shows an ad nor opens MainActivity.
        countdownTimer?.cancel()
        shouldNavigate = false
        super.onDestroy()
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    interface OnShowAdCompleteListener {
        fun onComplete()
    }

    /** Inner class that loads and shows app open ads. */
    private inner class AppOpenAdManager {

        /**
         * Keep track of the app open ad. The app open ad may be loaded but not yet shown. The maximum
         * age of an available ad is N hours.
         */
        private var appOpenAd: AppOpenAd? = null
        private var isLoading = false

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private var loadTime: Long = 0

        /** Keep track of the showing state of an app open ad. */
        var isShowingAd: Boolean = false

        /**
        Check if ad exists and can be shown. */
        private val isAdAvailable: Boolean
            get() = appOpenAd != null && wasLoadedWithinHours(4)

        /** Check if ad was loaded less than N hours ago. */
        private fun wasLoadedWithinHours(numHours: Long): Boolean {
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            // 4 hours is 14,400,000 ms. The initial loadTime of 0 never matters because appOpenAd
            // is still null then.
            return dateDifference < (numMilliSecondsPerHour * numHours)
        }

        /**
        Request an ad. */
        fun loadAd(context: Context) {
            // This prevents a second request while one is in flight, or a reload while a fresh ad
            // is held.
            if (isLoading || isAdAvailable) {
                return
            }

            isLoading = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context, AD_UNIT_ID, request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoading = false
                        DFLog.d("AppOpenAdManager", "onAdFailedToLoad: ${loadAdError.getMessage()}")
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoading = false
                        loadTime = Date().time
                        DFLog.d("AppOpenAdManager", "onAdLoaded.")
                    }
                })
        }

        private val AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        /** Shows the ad if one isn't already showing. */
        fun showAd(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                DFLog.d("AppOpenAdManager", "The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable) {
                DFLog.d("AppOpenAdManager", "The app open ad is not ready yet.")
                DFLog.d("AppOpenAdManager", "appOpenAd:$appOpenAd")
                // The listener runs before the reload starts, so navigation never waits on the new
                // load.
                onShowAdCompleteListener.onComplete()
                loadAd(activity)
                return
            }
            DFLog.d("AppOpenAdManager", "Will show ad.")


            appOpenAd?.setFullScreenContentCallback(
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        DFLog.d("AppOpenAdManager", "onAdDismissedFullScreenContent.")
                        onShowAdCompleteListener.onComplete()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        DFLog.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: ${adError.getMessage()}")
                        onShowAdCompleteListener.onComplete()
                        // After a failed show, another ad is requested for the next call.
                        loadAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        DFLog.d("AppOpenAdManager", "onAdShowedFullScreenContent.")
                    }
                }
            )
            // The flag is set before show(activity) so a repeated showAd returns early. Both dismiss
            // and failure callbacks clear it.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }

}

package cn.mellator.dofunmusic.helper

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.quamedex.bases.utils.AppContext
import org.jaudiotagger.tag.TagOptionSingleton

/**
 * App start-up steps that App calls at fixed points of its life.
 */
object AppHelper {

    /**
     * Runs before any context exists. The tag reader (jaudiotagger) is set to its Android mode,
     * in which cover pictures are read without java.awt / javax.imageio.
     */
    fun preInit() {
        TagOptionSingleton.getInstance().isAndroid = true
    }

    /**
     * The app's resources keep a font scale of 1, so the layout is not affected by the user's
     * font size (as SplashActivity does for its own).
     */
    fun attachBaseContext(base: Context): Context {
        resetFontScale(base)
        return base
    }

    /**
     * A configuration change brings the system font scale back; it is reset again.
     */
    fun onConfigurationChanged(context: Context) {
        resetFontScale(context)
    }

    /**
     * Hands the Application to com.quamedex.bases.utils.AppContext, which com.quamedex.bases.utils.App
     * reads on first use (storage and device-id checks during start-up), before AdMgr.init runs.
     */
    fun init(app: Application) {
        AppContext.init(app)
    }

    private fun resetFontScale(context: Context) {
        val resources = context.resources
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration(resources.configuration)
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}

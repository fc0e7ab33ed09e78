/*
 * Resolves and creates named cache subdirectories; createDir uses mkdirs, so nested names build
 * every missing parent, and its result is ignored.
 */
package cache

import android.content.Context
import java.io.File

/**
 * Named directories under the app's external cache directory, e.g. "lyric" or "thumbnail/album".
 */
object CacheDirUtil {

    fun getDirectory(context: Context, name: String): File {
        return File(context.externalCacheDir, name)
    }

    fun createDir(context: Context, name: String) {
        getDirectory(context, name).mkdirs()
    }
}

/*
 * Every screen fragment gets a main-thread coroutine scope that is cancelled in onDestroy.
 */
package base

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The one fragment base of the screens: a coroutine scope on the main thread that lives until the
 * fragment is destroyed.
 */
open class BaseFragment : Fragment(), CoroutineScope by MainScope() {

    override fun onDestroy() {
        super.onDestroy()
        // Cancels all coroutines launched from this fragment.
        cancel()
    }
}

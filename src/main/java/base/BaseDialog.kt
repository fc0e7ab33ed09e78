package base

import androidx.fragment.app.DialogFragment

/**
 * The one dialog base of the screens: a DialogFragment.
 */
open class BaseDialog : DialogFragment()

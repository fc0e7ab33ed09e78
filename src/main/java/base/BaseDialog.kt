package base

import androidx.fragment.app.DialogFragment

/**
 * The one dialog base of the screens (dialogbase.BaseDialog and base.BaseDialogFragment name it
 * too): a DialogFragment.
 */
open class BaseDialog : DialogFragment()

/*
 * Both default methods forward to switchFragment, the one method an implementer has to supply.
 */
package listener

/**
 * The host activity's page switch.
 */
interface BackListener {
    fun switchFragment(targetFragment: Int, fragmentIdentify: Int?)

    fun onBack(targetFragment: Int, fragmentIdentify: Int) = switchFragment(targetFragment, fragmentIdentify)

    /**
     * A fragmentIdentify that is neither null nor an Int throws ClassCastException here.
     */
    fun onCommand(targetFragment: Int, fragmentIdentify: Any?) = switchFragment(targetFragment, fragmentIdentify as Int?)
}

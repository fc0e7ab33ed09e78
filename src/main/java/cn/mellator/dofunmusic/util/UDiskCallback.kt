package cn.mellator.dofunmusic.util

/**
 * Removable-disk events that ReadUDiskUtil reports to MainActivity.
 */
interface UDiskCallback {
    /** A disk was mounted. */
    fun onDeviceMounted()

    /** A disk is about to be removed (eject). */
    fun onToBeDetachDeviceCallBack()

    /** A disk was removed (unmounted). */
    fun onDeviceDetached()

    /** The USB permission answer arrived. */
    fun onUsbPermissionResult()
}

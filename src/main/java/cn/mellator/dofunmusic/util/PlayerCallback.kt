package cn.mellator.dofunmusic.util

/**
 * Removable-disk events that ReadUDiskUtil reports to MainActivity.
 */
interface PlayerCallback {
    /** A disk was mounted. */
    fun onNext()

    /** A disk is about to be removed (eject). */
    fun onToBeDetachDeviceCallBack()

    /** A disk was removed (unmounted). */
    fun onDeviceDetached()

    /** The USB permission answer arrived. */
    fun onPause2()
}

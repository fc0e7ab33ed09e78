/*
 * Forwards storage mount, unmount and eject broadcasts to one UDiskCallback through a shared
 * instance. registerCallback registers the receiver only while no callback is set, and
 * unregisterReceiver undoes both, so the callback field also acts as the registered flag.
 */
package cn.mellator.dofunmusic.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

import com.tencent.mars.xlog.DFLog

class ReadUDiskUtil(private val context: Context) {
    /**
     * USB设备列表
     */
    private val usbDevices: MutableList<UsbDevice>

    /**
     * USB管理器
     */
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    private var callback: UDiskCallback? = null

    init {
        usbDevices = mutableListOf()
    }

    /**
     * Maps each action to one callback method; a null callback drops the event, and unmatched
     * actions are ignored.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_MEDIA_MOUNTED -> callback?.onDeviceMounted()
                Intent.ACTION_MEDIA_UNMOUNTED -> callback?.onDeviceDetached()
                Intent.ACTION_MEDIA_EJECT -> callback?.onToBeDetachDeviceCallBack()
                "action_usb_permission" -> callback?.onUsbPermissionResult()
            }
        }
    }

    /**
     * 注册U盘广播接收器
     */
    fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_EJECT)
        // The media broadcasts carry a file: data URI, so without this scheme the filter would not
        // match them.
        filter.addDataScheme("file")
        // API 33 added the overload that takes the export flag; older releases have only the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED) else context.registerReceiver(receiver, filter)
        // The permission result carries no data URI, so it needs a filter without the scheme.
        val permissionFilter = IntentFilter("action_usb_permission")
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, permissionFilter, Context.RECEIVER_EXPORTED) else context.registerReceiver(receiver, permissionFilter)
    }

    fun registerCallback(onUDiskCallBack: UDiskCallback) {
        if (callback == null) {
            DFLog.d("ReadUDiskUtil", "注册U盘监听")
            registerReceiver()
            callback = onUDiskCallBack
        }
    }

    fun unregisterReceiver() {
        DFLog.d("ReadUDiskUtil", "进来反注册ing")
        DFLog.d("ReadUDiskUtil", (callback != null).toString())
        if (callback != null) {
            DFLog.d("ReadUDiskUtil", "反注册ing")
            // One unregister call removes both filter registrations, since both used the same
            // receiver object.
            context.unregisterReceiver(receiver)
            DFLog.d("ReadUDiskUtil", "反注册ed")
            callback = null
        }
    }

    companion object {
        @Volatile
        private var instance: ReadUDiskUtil? = null

        fun getInstance(ctx: Context): ReadUDiskUtil {
            // The volatile read skips the lock once an instance exists, and the second check
            // inside the lock stops two threads from creating separate instances. Any later ctx
            // argument is ignored.
            return instance ?: synchronized(ReadUDiskUtil::class) {
                instance ?: ReadUDiskUtil(ctx).apply {
                    instance = this
                }
            }
        }
    }
}

package com.quamedex.bases.device.unique_id

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.quamedex.bases.system.SystemSelector
import com.quamedex.bases.utils.AdLogger
import com.quamedex.bases.utils.App
import com.quamedex.bases.utils.VersionCheck
import deviceid.DeviceIdProvider
import java.util.UUID

/**
 * Picks one strategy once, at construction, and delegates both calls to it.
 */
class DeviceUniqueIdCreator : UniqueIdCreator {

    override fun getUniqueId(): String = creator.getUniqueId()

    override fun isValid(uniqueId: String): Boolean {
        return creator.isValid(uniqueId)
    }

    /**
     * The TopWay check wins over the SDK check; below API 23 the IMEI is added to the device-info
     * fingerprint.
     */
    private val creator: UniqueIdCreator = if (SystemSelector.isTopWay()) {
        TopWayIdCreator()
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        PhoneImeiIdCreator()
    } else {
        IDCreatorByDeviceInfo()
    }

    private class TopWayIdCreator : UniqueIdCreator {
        /**
         * Computed once per instance. fId or sId is used only when it matches tId; otherwise a
         * valid stored id, and tId is the last fallback even when invalid.
         */
        private val lazyId: String by lazy {
            val provider = DeviceIdProvider.instance
            val fId = provider.getFirstId()
            val sId = provider.getSecondId()
            val tId = provider.getThirdId()
            when {
                isValid(fId) && fId == tId -> {
                    fId
                }

                isValid(sId) && sId == tId -> {
                    sId
                }

                else -> {
                    val storeId = provider.getStoredId()
                    if (!TextUtils.isEmpty(storeId) && isValid(storeId)) storeId
                    else tId
                }
            }
        }


        override fun getUniqueId(): String {
            return resolveId()
        }

        override fun isValid(uniqueId: String): Boolean {
            // "0" or a run of twenty zeros is treated as an empty placeholder id.
            if (uniqueId == "0" || uniqueId.contains("00000000000000000000")) {
                return false
            }
            return true
        }

        private fun resolveId(): String {
            return lazyId
        }

    }

    private class PhoneImeiIdCreator : IDCreatorByDeviceInfo() {

        @SuppressLint("MissingPermission", "HardwareIds")
        private fun readImei(): String {
            // Yields an empty string when the service or IMEI is missing, so the extra slot is
            // still present.
            return (App.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
                ?: ""
        }

        override fun getExtraDeviceInfo(): Array<String>? {
            val imei = readImei()
            return Array(1) { imei }
        }
    }

    private open class IDCreatorByDeviceInfo : UniqueIdCreator {

        private fun getCpuInfo(): String {
            // For example "arm64-v8a_armeabi-v7a" with 8 cores gives "arm64-v8a_armeabi-v7a_8".
            val cpuAbi = if (VersionCheck.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                Build.SUPPORTED_ABIS.joinToString("_")
            } else {
                Build.CPU_ABI
            }
            val cpuCores = Runtime.getRuntime().availableProcessors()
            return "${cpuAbi}_$cpuCores"
        }


        final override fun getUniqueId(): String {
            // Slot order and content feed the hash; reordering or adding slots changes every id
            // produced.
            val changelessDeviceInfoBase = Array(13) { "" }
            // SDK_INT is part of the input, so an OS upgrade yields a different id.
            changelessDeviceInfoBase[0] = android.os.Build.VERSION.SDK_INT.toString()
            changelessDeviceInfoBase[1] = android.os.Build.MODEL
            changelessDeviceInfoBase[2] = android.os.Build.BOARD
            changelessDeviceInfoBase[3] = android.os.Build.BRAND
            changelessDeviceInfoBase[4] = android.os.Build.DEVICE
            changelessDeviceInfoBase[5] = android.os.Build.MANUFACTURER
            changelessDeviceInfoBase[6] = android.os.Build.PRODUCT
            changelessDeviceInfoBase[7] = android.os.Build.HARDWARE
            changelessDeviceInfoBase[8] = getCpuInfo()

            val memoryGb = getMemoryGb(App.context)
            val romGb = getStorageGb()
            changelessDeviceInfoBase[9] = "$memoryGb+$romGb"

            val screenInfo = getScreenInfo(App.context)
            changelessDeviceInfoBase[10] = screenInfo

            //Top id
            changelessDeviceInfoBase[11] = DeviceIdProvider.instance.getDeviceId()
            //UUID
            changelessDeviceInfoBase[12] = UuidUniqueId().getOrCreateId()
            //Extra info
            val extraInfo = getExtraDeviceInfo() ?: emptyArray()

            // Extra info goes after the 13 base slots, so base positions never shift.
            val changelessDeviceInfo =
                Array(extraInfo.size + changelessDeviceInfoBase.size) { index ->
                    if (index < changelessDeviceInfoBase.size) changelessDeviceInfoBase[index]
                    else extraInfo[index - changelessDeviceInfoBase.size]
                }

            // Bracketing each value keeps ["ab","c"] and ["a","bc"] from hashing the same.
            val changelessDeviceInfoStr = changelessDeviceInfo.joinToString("") { "[$it]" }
            // Name-based (MD5, version 3) UUID: the same input string always gives the same id.
            val uuid = changelessDeviceInfoStr.toByteArray().let { UUID.nameUUIDFromBytes(it) }

            AdLogger.log(
                "DeviceUniqueIdCreator",
                "changelessDeviceInfo=$changelessDeviceInfoStr, uuid=$uuid"
            )
            // Returned as 32 hex characters without dashes.
            return uuid.toString().replace("-", "")
        }

        fun getMemoryGb(context: Context): Int {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(outInfo)
            return bytesToGb(outInfo.totalMem)
        }

        fun getStorageGb(): Int {
            val data = Environment.getDataDirectory()
            val dataPath = data.path
            val statFs = StatFs(dataPath)
            val totalBytes = if (VersionCheck.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
                statFs.totalBytes
            } else {
                val blockSize = statFs.blockSize.toLong()
                val totalBlocks = statFs.blockCount.toLong()
                blockSize * totalBlocks
            }
            // Round up to the next power-of-two number of GB
            var oneGb = 1L shl 30
            // Rounds up to a power of two GB: 50 GB gives 64, 3 GB gives 4, exactly 32 GB stays
            // 32, under 1 GB gives 1.
            while (totalBytes > oneGb) {
                oneGb = oneGb shl 1
            }
            return (oneGb shr 30).toInt()
        }

        fun getScreenInfo(context: Context): String {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val displayMetric =
                if (windowManager == null) context.resources.displayMetrics else DisplayMetrics().apply {
                    if (VersionCheck.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                        windowManager.defaultDisplay.getRealMetrics(this)
                    } else {
                        windowManager.defaultDisplay.getMetrics(this)
                    }
                }

            return "${minOf(displayMetric.widthPixels, displayMetric.heightPixels)}x${maxOf(displayMetric.widthPixels, displayMetric.heightPixels)}_" + "${displayMetric.xdpi}x${displayMetric.ydpi}_${displayMetric.densityDpi}"
        }

        private fun bytesToGb(bytes: Long): Int {
            val oneGbBits = 1 shl 30
            // Rounds up to whole GB: 3.5 GB gives 4, exactly 4 GB gives 4.
            return (bytes shr 30).toInt() + (if (bytes and (oneGbBits - 1).toLong() == 0L) 0 else 1)
        }

        /**
         * @return extra device info
         */
        open fun getExtraDeviceInfo(): Array<String>? = null

    }
}

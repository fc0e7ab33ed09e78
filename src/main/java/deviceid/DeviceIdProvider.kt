// Stand-in for the TopWay head unit's device ids, which come from the TopWay platform (absent in this build): every id is empty.
package deviceid

class DeviceIdProvider private constructor() {

    fun getFirstId(): String = ""

    fun getSecondId(): String = ""

    fun getThirdId(): String = ""

    fun getStoredId(): String = ""

    fun getDeviceId(): String = ""

    companion object {
        /**
         * Together with the private constructor, this is the one shared instance; Java reaches it
         * as DeviceIdProvider.getInstance().
         */
        @JvmStatic
        val instance = DeviceIdProvider()
    }
}

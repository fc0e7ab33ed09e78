package com.quamedex.bases.device.unique_id

interface UniqueIdCreator {
    fun getUniqueId(): String

    /**
     * By default every id is accepted; implementations override this to reject placeholders.
     */
    fun isValid(uniqueId: String): Boolean = true
}

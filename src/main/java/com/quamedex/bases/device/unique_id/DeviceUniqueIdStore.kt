package com.quamedex.bases.device.unique_id

import com.quamedex.bases.utils.hasStoragePermission

class DeviceUniqueIdStore : PersistedUniqueId(uniqueName = "unique-id") {

    private val creator = DeviceUniqueIdCreator()

    init {
        // Creates the UUID when its file is missing; with no permission the file is null and this
        // is skipped.
        UuidUniqueId().apply { if (getStoreFile()?.exists() == false) getOrCreateId() }
    }

    override fun generateId(): String {
        return creator.getUniqueId()
    }

    override fun isValid(data: String): Boolean {
        // Without storage permission a generated id counts as invalid and is not persisted.
        if (!hasStoragePermission()) {
            return false
        }
        return creator.isValid(data)
    }
}

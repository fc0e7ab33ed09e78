package com.quamedex.bases.device.unique_id

import java.util.UUID

/**
 * A random UUID; the persisted store keeps it stable across calls, and any stored value is
 * accepted.
 */
class UuidUniqueId : PersistedUniqueId("unique-uuid") {
    override fun generateId(): String = UUID.randomUUID().toString()

    override fun isValid(data: String): Boolean = true
}

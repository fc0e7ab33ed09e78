/*
 * Reads Android system properties by reflecting on the hidden android.os.SystemProperties class.
 * Each Method is resolved lazily on first use, and a lookup failure leaves it null.
 */
package com.quamedex.bases.system

import android.annotation.SuppressLint
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
object SystemProperties {

    /**
     * Null when the class or method can't be resolved, so getOrDefault falls back to its default.
     */
    private val getMethod: Method? by lazy {
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            return@lazy clazz.getMethod("get", String::class.java)
        } catch (e: Exception) {
        }
        return@lazy null
    }

    private val setMethod: Method? by lazy {
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            return@lazy clazz.getMethod("set", String::class.java, String::class.java)
        } catch (e: Exception) {
        }
        return@lazy null
    }

    @JvmStatic
    operator fun get(key: String): String? {
        return getOrDefault(key, null)
    }

    @JvmStatic
    fun getOrDefault(key: String, def: String?): String? {
        // A null method or a non-String result yields def, so getOrDefault("x", "0") returns "0"
        // when the lookup failed; exceptions thrown by invoke are not caught here.
        val result: Any? = getMethod?.invoke(null, key)
        return (result as? String) ?: def
    }

}

/*
 * Holds standalone helpers: one copies vararg pairs into a new list, in order, and the other
 * reports whether the layout should run right to left.
 */
package cn.mellator.dofunmusic.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.view.View

import java.util.Locale

/**
 * 打包成List
 */
fun <T, S> pairsToList(vararg pair: Pair<T, S>): List<Pair<T, S>> {
    val list = mutableListOf<Pair<T, S>>()
    pair.forEach {
        list.add(it)
    }
    return list
}

fun isRtlLayout(context: Context): Boolean {
    val appInfo = context.applicationInfo
    // RTL applies only when the manifest enables RTL support and the default locale is right to
    // left; either condition alone gives false.
    val isRtl = appInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL != 0
    val rtl = isRtl && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    return rtl
}

/*
 * Blurs a bitmap in two box-filter passes over an int array of its pixels, one along rows and one
 * along columns, both done by pass with different strides.
 */
package cn.mellator.dofunmusic.util

import android.graphics.Bitmap

/**
 * Blurs a bitmap: a horizontal then a vertical running-sum average over radius pixels each side.
 * With canReuseInBitmap the pixels are written back into the given (mutable) bitmap.
 */
object StackBlur {
    fun blur(sentBitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        val bitmap = if (canReuseInBitmap && sentBitmap.isMutable) sentBitmap
        else sentBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = bitmap.width
        val h = bitmap.height
        // A radius below 1 or an empty bitmap is returned unchanged, though it may already be the
        // copy.
        if (radius < 1 || w == 0 || h == 0) return bitmap
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        pass(pixels, w, h, 1, w, radius)
        pass(pixels, h, w, w, 1, radius)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** Averages each line of length n (step apart), for lines count lines (lineStep apart). */
    private fun pass(pixels: IntArray, n: Int, lines: Int, step: Int, lineStep: Int, radius: Int) {
        // Copying the line first means each average reads unblurred values, not ones this pass has
        // already written.
        val line = IntArray(n)
        for (l in 0 until lines) {
            val base = l * lineStep
            for (i in 0 until n) line[i] = pixels[base + i * step]
            for (i in 0 until n) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = maxOf(0, i - radius)
                val to = minOf(n - 1, i + radius)
                for (j in from..to) {
                    val p = line[j]
                    a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
                }
                // Near the edges the window is clipped, so it divides by fewer pixels; e.g. radius
                // 1 over red values 0, 30, 60 gives 15, 30, 45.
                val c = to - from + 1
                pixels[base + i * step] = ((a / c) shl 24) or ((r / c) shl 16) or ((g / c) shl 8) or (b / c)
            }
        }
    }
}

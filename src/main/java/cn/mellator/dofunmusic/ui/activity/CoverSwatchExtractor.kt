/*
 * Turns a cover bitmap into one colour swatch with the AndroidX Palette library. It is a function
 * object, so it can go wherever a (Bitmap) -> Swatch? is expected.
 */
package cn.mellator.dofunmusic.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette

/**
 * 根据封面提取主色调。
 */
internal object CoverSwatchExtractor : Function1<Bitmap, Palette.Swatch?> {
    /**
     * The vibrant swatch is preferred. Otherwise swatches are sorted by population in descending
     * order and the first, the most common, is taken. With no swatches, gray with population 100 is
     * returned.
     */
    override fun invoke(bitmap: Bitmap): Palette.Swatch? {
        // generate() analyses the bitmap synchronously on the calling thread.
        val palette = Palette.from(bitmap).generate()
        if (palette.vibrantSwatch != null) {
            return palette.vibrantSwatch
        }
        // Copies into a mutable list, because the palette's own swatch list cannot be sorted in
        // place.
        val swatches = ArrayList(palette.swatches)
        // The arguments are swapped to sort in descending order: populations 50 and 80 put the 80
        // swatch first.
        swatches.sortWith { first, second -> second.population.compareTo(first.population) }
        return if (swatches.isNotEmpty()) swatches[0] else Palette.Swatch(Color.GRAY, 100)
    }
}

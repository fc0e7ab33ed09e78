/*
 * Passes an extracted swatch on to PlayActivity.applyPalette, as a function object that holds the
 * activity it was built with.
 */
package cn.mellator.dofunmusic.ui.activity

import androidx.palette.graphics.Palette

/**
 * 应用提取到的色彩
 */
internal class SwatchApplier(private val activity: PlayActivity) :
    Function1<Palette.Swatch?, Unit> {
    override fun invoke(swatch: Palette.Swatch?) {
        // A null swatch leaves the current colours in place.
        if (swatch == null) return

        this.activity.applyPalette(swatch)
    }
}

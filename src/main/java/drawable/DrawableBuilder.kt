/*
 * Fluent builder for a GradientDrawable: each setter stores a value and returns the builder for
 * chaining, and every build call creates a new drawable from the current values. The defaults give
 * an opaque white rectangle with no corners, no stroke and no fixed size.
 */
package drawable

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import cn.mellator.dofunmusic.util.ColorUtil

class DrawableBuilder {
    private var width = 0
    private var height = 0
    /**
     * There is no setter for shape or alpha, so every build is a rectangle and passes 1f to
     * ColorUtil.adjustAlpha.
     */
    private var shape = GradientDrawable.RECTANGLE
    private var alpha = 1f
    private var color = Color.WHITE
    private var cornerRadius = 0f
    private var strokeWidth = 0
    private var strokeColor = Color.WHITE

    fun setColor(color: Int): DrawableBuilder {
        this.color = color
        return this
    }

    fun setCornerRadius(cornerRadius: Float): DrawableBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    fun setHeight(height: Int): DrawableBuilder {
        this.height = height
        return this
    }

    fun build(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(ColorUtil.adjustAlpha(this@DrawableBuilder.color, this@DrawableBuilder.alpha))
            this.shape = this@DrawableBuilder.shape
            // A radius of zero or less leaves sharp corners.
            if (this@DrawableBuilder.cornerRadius > 0) {
                setCornerRadius(this@DrawableBuilder.cornerRadius)
            }
            // A stroke is drawn only when the width is positive, so setting strokeColor alone has
            // no effect.
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
            // Size is set only when both sides are positive; for example, setWidth(40) with no
            // height leaves the drawable unsized.
            if (width > 0 && height > 0) {
                this.setSize(width, height)
            }
        }
    }

    fun setStrokeColor(strokeColor: Int): DrawableBuilder {
        this.strokeColor = strokeColor
        return this
    }

    fun setStrokeWidth(strokeWidth: Int): DrawableBuilder {
        this.strokeWidth = strokeWidth
        return this
    }

    fun setWidth(width: Int): DrawableBuilder {
        this.width = width
        return this
    }
}

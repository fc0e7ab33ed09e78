/*
 * Animates a text change as a vertical roll with the view's property animator, in two 150 ms
 * halves.
 */
package cn.mellator.dofunmusic.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose new text can roll in from below: the old line slides up and fades out, then
 * the new one slides up into place.
 */
class VerticalScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setTextWithAnimation(text: String) {
        if (text == this.text.toString()) return
        val shift = height / 2f
        // Cancelling drops a roll that is still running, and its end action then never sets its
        // text, so only the latest text lands.
        animate().cancel()
        animate().translationY(-shift).alpha(0f).setDuration(DURATION).withEndAction {
            this.text = text
            // Starts the new line half the height below, so it rises into place.
            translationY = shift
            animate().translationY(0f).alpha(1f).setDuration(DURATION).start()
        }.start()
    }

    companion object {
        private const val DURATION = 150L
    }
}

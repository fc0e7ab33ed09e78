package cn.mellator.dofunmusic.util.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cn.mellator.dofunmusic.util.isRtlLayout

class ReverseImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // A 180-degree rotation mirrors the image on both axes, not only left to right.
        if (isRtlLayout(this.context)) {
            rotation = 180F
        }
    }
}

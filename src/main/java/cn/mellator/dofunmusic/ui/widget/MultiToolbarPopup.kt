/*
 * Builds a full-width, themed popup that shows the multi-selection toolbar, sized to cover the
 * status bar plus one action bar height. The binding is inflated once at construction, so callers
 * attach listeners through binding and then call showAtAnchor to drop the popup below an anchor
 * view.
 */
package cn.mellator.dofunmusic.ui.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow

import androidx.appcompat.widget.TooltipCompat

import cn.mellator.dofunmusic.databinding.ToolbarMultiBinding
import cn.mellator.dofunmusic.util.StatusBarUtil

import me.zhanghai.android.materialprogressbar.R

import theme.TintHelper
import drawable.ThemeColors

class MultiToolbarPopup(activity: Activity) : PopupWindow(activity) {

    /**
     * The decor view is passed only for layout params; attachToParent false keeps the root
     * detached so it can become the popup's content.
     */
    val binding: ToolbarMultiBinding = ToolbarMultiBinding.inflate(
        LayoutInflater.from(activity),
        activity.window.decorView as ViewGroup,
        false,
    )

    init {
        contentView = binding.root

        width = ViewGroup.LayoutParams.MATCH_PARENT

        // If the theme lacks actionBarSize, the default 0 leaves the height at the status bar
        // height alone.
        val a = activity.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        val actionBarHeight = a.getDimensionPixelSize(0, 0)
        a.recycle()
        height = StatusBarUtil.getStatusBarHeight(activity) + actionBarHeight

        // Neither focusable nor dismissed by outside touches, so the popup stays up until it is
        // closed in code.
        isFocusable = false
        isOutsideTouchable = false

        setBackgroundDrawable(ColorDrawable(ThemeColors.popupBackground()))

        binding.multiTitle.setTextColor(ThemeColors.getThemeColor())
        arrayOf<ImageButton>(
            binding.multiClose,
            binding.multiPlaylist,
            binding.multiQueue,
            binding.multiDelete,
            binding.multiMore
        ).forEach {
            TintHelper.setTint(it, ThemeColors.getThemeColor(), false)
        }

        // Close is left out here, so only the four action buttons get long-press tooltips from
        // their content descriptions.
        arrayOf<ImageButton>(
            binding.multiPlaylist,
            binding.multiQueue,
            binding.multiDelete,
            binding.multiMore
        ).forEach {
            TooltipCompat.setTooltipText(it, it.getContentDescription())
        }
    }

    fun showAtAnchor(anchor: View) {
        showAsDropDown(anchor, 0, 0)
    }
}

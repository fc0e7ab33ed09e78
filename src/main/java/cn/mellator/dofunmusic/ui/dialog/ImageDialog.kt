/*
 * Shows a centered image dialog on a transparent background, swaps in another picture when
 * ChannelInfo.isOverseas() is true, and closes from its close button.
 */
package cn.mellator.dofunmusic.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.util.ChannelInfo
import cn.mellator.dofunmusic.util.ScreenUtil

class ImageDialog(context: Context?) : androidx.appcompat.app.c_2(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置布局
        setContentView(R.layout.dialogue_image_layout)
        //处理界面尺寸
        window ?.attributes ?.apply {
            // Each chained apply returns the same attributes object, so height, width and gravity
            // all land on it; the sizes come from ScreenUtil.dp2px with 340 and 520.
            height = ScreenUtil.dp2px(context,340f)
        }?. apply {
            width = ScreenUtil.dp2px(context,520f)
        }?.apply {
            gravity =Gravity.CENTER
        }
        //判断是否是海外版
        if (ChannelInfo.isOverseas()){
            findViewById<ImageView>(R.id.id_p2_image) ?. apply {
                // Replaces the layout's image only in the overseas case.
                setImageResource(R.mipmap.xwwz_p2_hw)
            }
        }
        //设置尺寸
        window ?.attributes = window?.attributes
        //设置点击事件
        findViewById<ImageView>(R.id.id_close) ?. setOnClickListener {
            dismiss()
        }
    }
}

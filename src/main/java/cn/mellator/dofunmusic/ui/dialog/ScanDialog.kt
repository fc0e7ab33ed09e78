/*
 * Builds a fixed-size dialog with a title, content, an explanation and a confirm button, filled
 * through chained setters that each return the dialog. The binding is inflated in the constructor,
 * so the setters can be called right after construction. The cancel button only dismisses, while
 * the yes button runs the given ConfirmListener first.
 */
package cn.mellator.dofunmusic.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import cn.mellator.dofunmusic.databinding.DialogScanBinding
import cn.mellator.dofunmusic.util.ScreenUtil

class ScanDialog(context: Context?) : androidx.appcompat.app.AppCompatDialog(context) {

    private lateinit var binding: DialogScanBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //处理界面尺寸
        window?.attributes?.apply {
            // Both chained apply calls act on the same attributes object; the sizes come from
            // ScreenUtil.dp2px with 340 and 520.
            height = ScreenUtil.dp2px(context,340f)
        }?. apply {
            width = ScreenUtil.dp2px(context,520f)
        }
        //设置尺寸
        window?.attributes = window?.attributes
        binding.btCancel.setOnClickListener { dismiss() }
    }

    fun setContent(content: String?): ScanDialog {

        binding.content.text = content

        return this
    }

    fun setExplain(explain: String?): ScanDialog {
        binding.explain.text = explain

        return this
    }

    fun setYesButton(
        text: String? = null,
        listener: ConfirmListener
    ): ScanDialog {
        // A null text leaves the button's layout text in place.
        if(text!=null) {
            binding.btYes.text = text
        }
        binding.btYes.setOnClickListener {
                listener.onConfirm()
                dismiss()
        }
        return this
    }

    fun setDialogTitle(title: String?): ScanDialog {
        binding.title.text = title
        return this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    interface ConfirmListener{
        fun onConfirm()
    }
}

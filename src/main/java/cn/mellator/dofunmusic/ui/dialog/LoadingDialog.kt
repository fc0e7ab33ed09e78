package cn.mellator.dofunmusic.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialog
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.DialogLoadingBinding
import cn.mellator.dofunmusic.util.MusicFileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Main-thread scope. It is cancelled in b1, so the path collector stops along with the view.
 */
class LoadingDialog : BaseDialog() , CoroutineScope by MainScope() {
    private var binding: DialogLoadingBinding? = null

    override fun U0(savedInstanceState: Bundle?) {
        super.U0(savedInstanceState)
        D2(STYLE_NORMAL, R.style.Theme_DFMusic_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ColorDrawable(0) is a fully transparent color, with alpha 0.
        u2()?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = DialogLoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun b1() {
        // The binding is cleared before cancel, and the collector reads binding with ?., so a late
        // emission changes nothing.
        binding = null
        cancel()
        super.b1()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        B2(false)
        launch {
            // With collectLatest, a new path cancels any unfinished handling of the previous one,
            // so only the latest path is shown.
            MusicFileUtil.instance.pathFlow.collectLatest {
                binding?.tvPath?.text = it
            }
        }
    }
}

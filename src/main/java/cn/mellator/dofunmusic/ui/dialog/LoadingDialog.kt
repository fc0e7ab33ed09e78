/*
 * Shows a loading dialog that cannot be cancelled and whose text view follows the latest value of
 * MusicFileUtil.pathFlow. The view binding is created in onCreateView, updated by a coroutine
 * launched in onViewCreated, and cleared in onDestroyView together with the scope.
 */
package cn.mellator.dofunmusic.ui.dialog

import android.graphics.Color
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
 * Main-thread scope. It is cancelled in onDestroyView, so the path collector stops along with the view.
 */
class LoadingDialog : BaseDialog() , CoroutineScope by MainScope() {
    private var binding: DialogLoadingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.Theme_DFMusic_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Color.TRANSPARENT is a fully transparent color, with alpha 0.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogLoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        // The binding is nulled before the scope is cancelled, and the collector writes through
        // binding?., so a late value writes nothing.
        cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside touches cannot close it.
        isCancelable = false
        launch {
            MusicFileUtil.pathFlow.collectLatest {
                binding?.tvPath?.text = it
            }
        }
    }
}

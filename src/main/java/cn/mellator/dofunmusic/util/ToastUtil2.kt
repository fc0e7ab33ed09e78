/*
 * Inflates a hint layout with the application context, puts the text in it and shows it as a
 * custom toast view.
 */
package cn.mellator.dofunmusic.util

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.databinding.ToastMoreContentBinding
import cn.mellator.dofunmusic.databinding.ToastNormalBinding

/**
 * Toasts drawn from the app's own layouts: a short one-line hint and a longer multi-line one.
 */
object ToastUtil2 {
    @JvmStatic
    fun showNormalToast(text: String) {
        // Inflated without a parent, since the toast owns the view.
        val binding = ToastNormalBinding.inflate(LayoutInflater.from(App.getApp()))
        binding.tvHint.text = text
        show(binding.root, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showMoreToast(text: String) {
        val binding = ToastMoreContentBinding.inflate(LayoutInflater.from(App.getApp()))
        binding.tvHint.text = text
        show(binding.root, Toast.LENGTH_LONG)
    }

    @Suppress("DEPRECATION")
    private fun show(view: View, duration: Int) {
        // Unlike ToastUtil, this does not post to the main thread, so callers must be on a thread
        // with a Looper.
        val toast = Toast(App.getApp())
        toast.view = view
        toast.duration = duration
        toast.show()
    }
}

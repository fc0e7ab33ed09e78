/*
 * Fills in the About page with the version name from the package manager. It passes the author and
 * email views to VelvaLixUtil.bindViews, and back asks the host activity to switch pages.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import cn.mellator.dofunmusic.databinding.FragmentAboutBinding
import listener.BackListener
import velvalix.VelvaLixUtil

/**
 * 关于页面：应用名、版本；公司信息随 velvalix 的隐藏开关显示或隐藏。
 */
class AboutFragment : BaseFragment() {
    private lateinit var binding: FragmentAboutBinding
    private var backListener: BackListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement BackListener.
        backListener = activity as BackListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Looks up this app's own package with flags 0; a null versionName leaves the text empty.
        binding.version.text = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        VelvaLixUtil.bindViews(context, binding.tvAuth, binding.tvEmail)
        binding.back.setOnClickListener { backListener?.switchFragment(8, 7) }
    }
}

/*
 * Shows a settings screen with six on/off switches whose values are stored as booleans under the
 * "Setting" name through SettingsUtil, and moves between sub-panels by changing which children of
 * one container are visible. onViewCreated loads each stored value into its switch before
 * attaching that switch's listener. Each listener then saves the new value, and two of them also
 * act on it: one changes the window's fullscreen flag and one sends a broadcast. The header text
 * doubles as navigation state: the help, play and display handlers set it, and onBackClick
 * compares it to choose between returning to the main list and asking the host to switch
 * fragments.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import base.BaseFragment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.FragmentSettingBinding
import cn.mellator.dofunmusic.misc.isLargeScreen
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import listener.BackListener

/**
 * 设置Fragment
 *
 */
class SettingFragment : BaseFragment() {
    /**
     * Assigned in onAttach by casting the host activity, so attaching to an activity that does not
     * implement BackListener throws there.
     */
    private var backListener: BackListener? = null
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentSettingBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backListener = activity as BackListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default of true leaves this switch on when no value has been saved yet.
        val autoPlayHeadset = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "auto_play_headset_plug_in",
            true
        )
        // The saved value is applied before the listener is attached, so restoring it does not run
        // the handler and write the same value back.
        binding.autoPlaySwitcher.isChecked = autoPlayHeadset
        binding.autoPlaySwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoPlayHeadsetChanged(buttonView, isChecked)
        }

        // Defaults to false when nothing has been saved.
        val autoPlayNextList = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "auto_play_next_list",
            false
        )
        binding.autoPlayNextListSwitcher.isChecked = autoPlayNextList
        binding.autoPlayNextListSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoPlayNextListChanged(buttonView, isChecked)
        }

        val autoEnterPlayer = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "auto_enter_player",
            true
        )
        binding.autoEnterPlayerSwitcher.isChecked = autoEnterPlayer
        binding.autoEnterPlayerSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoEnterPlayerChanged(buttonView, isChecked)
        }

        // Only the stored value is loaded here; the fullscreen window flag changes only when the
        // handler runs after a toggle.
        val openStatus = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "open_status",
            false
        )
        binding.statusModeSwitcher.isChecked = openStatus
        binding.statusModeSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
            onStatusModeChanged(buttonView, isChecked)
        }

        val bootStart = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "BOOT_START",
            false
        )
        binding.autoStartSwitcher.isChecked = bootStart
        binding.autoStartSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoStartChanged(buttonView, isChecked)
        }

        // Uses the same key as the broadcast extra sent by onMirrorModeChanged.
        val mirrorMode = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "mirror_mode_on_off",
            false
        )
        binding.mirrorModeSwitcher.isChecked = mirrorMode
        binding.mirrorModeSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
            onMirrorModeChanged(buttonView, isChecked)
        }

        // About, equalizer and folder scan open other screens through MainActivity, while play and
        // display settings only change visibility inside this fragment.
        binding.tvAboutUs.setOnClickListener { onAboutUsClick(it) }
        binding.back.setOnClickListener { onBackClick(it) }
        binding.ivQuestion.setOnClickListener { onQuestionClick(it) }
        binding.tvPlaySetting.setOnClickListener { onPlaySettingClick(it) }
        binding.tvDisplaySet.setOnClickListener { onDisplaySettingClick(it) }
        binding.tvEqualizerSet.setOnClickListener { onEqualizerClick(it) }
        binding.tvFolderScan.setOnClickListener { onFolderScanClick(it) }
    }

    /**
     * Setting isChecked to the value the switch already holds does not notify the listener again,
     * because CompoundButton only reports actual changes. The value is then saved under the key
     * that onViewCreated reads.
     */
    private fun onAutoPlayHeadsetChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.autoPlaySwitcher.isChecked = isChecked
        SettingsUtil.putBoolean(
            requireContext(),
            "Setting",
            "auto_play_headset_plug_in",
            isChecked
        )
    }

    private fun onAutoPlayNextListChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.autoPlayNextListSwitcher.isChecked = isChecked
        SettingsUtil.putBoolean(
            requireContext(),
            "Setting",
            "auto_play_next_list",
            isChecked
        )
    }

    private fun onAutoEnterPlayerChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.autoEnterPlayerSwitcher.isChecked = isChecked
        SettingsUtil.putBoolean(
            requireContext(),
            "Setting",
            "auto_enter_player",
            isChecked
        )
    }

    /**
     * The parameter is nullable here, unlike the other switch handlers, but it is not read.
     */
    private fun onStatusModeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.statusModeSwitcher.isChecked = isChecked
        SettingsUtil.putBoolean(
            requireContext(),
            "Setting",
            "open_status",
            isChecked
        )
        // Turning the option on clears FLAG_FULLSCREEN so the status bar is shown. Turning it off
        // passes the same value as flag and mask, which sets the flag and hides the status bar.
        if (isChecked) requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) else requireActivity().window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Saved under "BOOT_START", the key that onViewCreated reads for this switch.
     */
    private fun onAutoStartChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.autoStartSwitcher.isChecked = isChecked
        SettingsUtil.putBoolean(
            requireContext(),
            "Setting",
            "BOOT_START",
            isChecked
        )
    }

    private fun onMirrorModeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.mirrorModeSwitcher.isChecked = isChecked
        SettingsUtil.putBoolean(
            requireContext(),
            "Setting",
            "mirror_mode_on_off",
            isChecked
        )
        // send broadcast
        val broadcast = Intent("remix.myplayer.ACTION_MIRROR_MODE")
        // The extra uses the preference key, so receivers read the new boolean from
        // "mirror_mode_on_off".
        broadcast.putExtra("mirror_mode_on_off", isChecked)
        BroadcastUtil.sendBroadcast(broadcast)
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    private fun onAboutUsClick(view: View) {
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.showAboutFragment()
        }
    }

    /**
     * The header text shows which panel is open. If it is one of the three sub-panel titles, the
     * main list is restored. For example, after onPlaySettingClick the header reads play_setting,
     * so back shows the main list and sets setting_name. A second back then matches none of the
     * titles and goes to the host.
     */
    private fun onBackClick(view: View) {
        if (binding.tvSet.text == getString(R.string.setting) ||
            binding.tvSet.text == getString(R.string.play_setting) ||
            binding.tvSet.text == getString(R.string.display_set)
        ) {
            // The help dialog and the five listed setting rows are hidden, and every other child
            // is shown again.
            for (i in 0 until binding.parent.childCount) {
                if (binding.parent.getChildAt(i).id == R.id.dialog ||
                    binding.parent.getChildAt(i).id == R.id.auto_play_segment ||
                    binding.parent.getChildAt(i).id == R.id.auto_play_next_list ||
                    binding.parent.getChildAt(i).id == R.id.status_mode ||
                    binding.parent.getChildAt(i).id == R.id.mirror_mode ||
                    binding.parent.getChildAt(i).id == R.id.auto_enter_player
                ) {
                    binding.parent.getChildAt(i).visibility = View.GONE
                } else {
                    binding.parent.getChildAt(i).visibility = View.VISIBLE
                }
            }
            binding.tvSet.text = getString(R.string.setting_name)
            binding.ivQuestion.visibility = View.VISIBLE
        } else {
            // The main list is already showing, so the host receives switchFragment(7, null); this
            // is skipped if backListener is null.
            backListener?.switchFragment(7, null)
        }
    }

    /**
     * Shows only the help dialog child. The header is set to R.string.setting, which onBackClick
     * treats as a sub-panel title, so back returns to the main list.
     */
    private fun onQuestionClick(view: View) {
        for (i in 0 until binding.parent.childCount) {
            if (binding.parent.getChildAt(i).id == R.id.dialog) binding.parent.getChildAt(i).visibility =
                View.VISIBLE else binding.parent.getChildAt(i).visibility = View.GONE
        }
        // Hidden while a sub-panel is open; onBackClick makes it visible again.
        binding.ivQuestion.visibility = View.GONE
        binding.tvSet.text = getString(R.string.setting)
    }

    /**
     * Shows exactly three children (auto_play_segment, auto_play_next_list, status_mode) and hides
     * everything else, including the main list rows.
     */
    private fun onPlaySettingClick(view: View) {
        for (i in 0 until binding.parent.childCount) {
            if (binding.parent.getChildAt(i).id == R.id.auto_play_segment || binding.parent.getChildAt(i).id == R.id.auto_play_next_list || binding.parent.getChildAt(
                    i
                ).id == R.id.status_mode
            ) binding.parent.getChildAt(i).visibility =
                View.VISIBLE else binding.parent.getChildAt(i).visibility = View.GONE
        }
        binding.ivQuestion.visibility = View.GONE
        binding.tvSet.text = getString(R.string.play_setting)
    }

    // 显示界面设置
    private fun onDisplaySettingClick(view: View?) {
        // Only the mirror_mode and auto_enter_player rows can become visible here; every other
        // child is hidden.
        for (i in 0 until binding.parent.childCount) {
            if (binding.parent.getChildAt(i).id == R.id.mirror_mode ||
                binding.parent.getChildAt(i).id == R.id.auto_enter_player
            ) {
                // On large screens the mirror_mode row stays hidden and continue skips the VISIBLE
                // assignment, so only auto_enter_player appears. context!! throws if the fragment
                // is detached.
                if (isLargeScreen(context!!)) {
                    if (binding.parent.getChildAt(i).id == R.id.mirror_mode) {
                        binding.parent.getChildAt(i).visibility = View.GONE
                        continue
                    }
                }
                binding.parent.getChildAt(i).visibility = View.VISIBLE
            } else {
                binding.parent.getChildAt(i).visibility = View.GONE
            }
        }
        binding.ivQuestion.visibility = View.GONE
        // Setting this title lets onBackClick recognise the display panel and return to the main
        // list.
        binding.tvSet.text = getString(R.string.display_set)
    }

    /**
     * Like onAboutUsClick, this only acts when the host is a MainActivity.
     */
    private fun onEqualizerClick(view: View?) {
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.showEqFragment()
        }
    }

    /**
     * Opens folder scanning through MainActivity and is a no-op with any other host.
     */
    private fun onFolderScanClick(view: View?) {
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.showFolderScanFragment()
        }
    }
}

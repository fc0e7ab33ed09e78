/*
 * Shows a dialog where the user picks a sleep-timer length on a circular seek bar, starts it
 * through SleepTimer on confirm, and stores two switches in the "Setting" preferences.
 * onCreateDialog builds the view, restores the switches and, if a default duration is saved and no
 * timer runs, starts that timer at once. While a timer runs, onResume starts a java.util.Timer
 * that posts the remaining time once a second through msgHandler to handlerInternal, which updates
 * the text and seek bar. onDestroyView clears the binding, the handler and the ticker together.
 */
package cn.mellator.dofunmusic.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.CompoundButton
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.DialogTimerBinding
import cn.mellator.dofunmusic.helper.SleepTimer
import cn.mellator.dofunmusic.misc.handler.MsgHandler
import cn.mellator.dofunmusic.misc.handler.OnHandleMessage
import cn.mellator.dofunmusic.ui.widget.CircleSeekBar
import cn.mellator.dofunmusic.util.ScreenUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import base.BaseDialog
import drawable.DialogHelper
import drawable.DrawableBuilder
import drawable.SwitchHelper
import drawable.ThemeColors
import java.util.Timer
import java.util.TimerTask

class SleepTimerDialog : BaseDialog() {
    /**
     * Set in onCreateDialog and nulled in onDestroyView; timerBinding throws if read outside that
     * span.
     */
    private var _timerBinding: DialogTimerBinding? = null
    private val timerBinding get() = _timerBinding!!
    private var msgHandler: MsgHandler? = null
    private var timer: Timer? = null
    /**
     * Chosen length in seconds, always a whole number of minutes when set from the seek bar; 0
     * means nothing has been picked yet.
     */
    private var timingTime = 0

    private fun onConfirm(dialog: MaterialDialog, action: DialogAction) {
        startTimer()
    }

    private fun onCancel(dialog: MaterialDialog, action: DialogAction) {
        dismiss()
    }

    private fun startTimer() {
        // Goes on if a length was picked or a timer is already running; otherwise confirm leaves
        // the dialog open.
        if (timingTime <= 0 && !SleepTimer.isRunning()) return
        // timingTime is in seconds, so 300 is passed as 300000.
        SleepTimer.start(timingTime * 1000)
        dismiss()
    }

    private fun onPendingSwitchChanged(button: CompoundButton, checked: Boolean) {
        SettingsUtil.putBoolean(
            requireContext(),
            "Setting",
            "timer_exit_after_finish",
            checked
        )
    }

    private fun onDefaultSwitchChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            // A default can only be saved once a length is chosen; the stored value is timingTime
            // in seconds, and onCreateDialog reads it back into timingTime unchanged.
            if (timingTime > 0) {
                SettingsUtil.putBoolean(
                    requireContext(),
                    "Setting",
                    "timer_default",
                    true
                )
                SettingsUtil.putInt(
                    requireContext(),
                    "Setting",
                    "timer_duration",
                    timingTime
                )
            } else {
                // Unchecking the switch calls this listener again with checked false, which writes
                // false and -1 below.
                timerBinding.timerDefaultSwitch.isChecked = false
            }
        } else {
            SettingsUtil.putBoolean(
                requireContext(),
                "Setting",
                "timer_default",
                false
            )
            SettingsUtil.putInt(
                requireContext(),
                "Setting",
                "timer_duration",
                -1
            )
        }
    }

    private fun onDefaultInfoClicked(view: View) {
        DialogHelper.createBuilder(requireContext())
            .z(this::dismissDialog)
            .b()
            .show()
    }

    private fun dismissDialog(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DialogHelper.createBuilder(requireContext())
            .i(R.layout.dialog_timer, false)
            .J(GravityEnum.CENTER)
            .z(this::onConfirm)
            .x(this::onCancel)
            .b()
        val customView = dialog.q()!!
        // The binding wraps the dialog's custom view, inflated from dialog_timer.
        _timerBinding = DialogTimerBinding.bind(customView)
        msgHandler = MsgHandler(this)
        val sleepTimer = SleepTimer
        // A running timer locks the seek bar and shows its remaining seconds; otherwise the user
        // may drag to choose a length.
        if (sleepTimer.isRunning()) {
            timerBinding.closeSeekbar.isClickable = false
            timerBinding.closeSeekbar.progress =
                (sleepTimer.remainingMillis() / 1000).toInt()
        } else {
            timerBinding.closeSeekbar.isClickable = true
        }
        timerBinding.closeSeekbar.onSeekBarChangeListener = object :
            CircleSeekBar.OnProgressChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(
                seekBar: CircleSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress is in seconds and is floored to whole minutes, e.g. 754 gives "12" and
                // timingTime 720, and 125 gives "02" and 120; the seconds field always reads "00".
                val minutes = progress / 60
                timerBinding.minute.text =
                    if (minutes < 10) "0$minutes" else minutes.toString()
                timerBinding.second.text = "00"
                timingTime = minutes * 60
            }
        }
        SwitchHelper.style(timerBinding.timerDefaultSwitch, ThemeColors.getAccentColor(), false)
        SwitchHelper.style(timerBinding.timerPendingSwitch, ThemeColors.getAccentColor(), false)
        val exitAfterFinish = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "timer_exit_after_finish",
            false
        )
        val defaultTimerSwitch = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "timer_default",
            false
        )
        val defaultTimerMinute = SettingsUtil.getInt(
            requireContext(),
            "Setting",
            "timer_duration",
            -1
        )
        // A saved default duration starts the timer right away when none is running
        if (defaultTimerSwitch && defaultTimerMinute > 0 && !sleepTimer.isRunning()) {
            // Since the value was saved from timingTime, it is already in seconds.
            timingTime = defaultTimerMinute
            startTimer()
        }
        timerBinding.timerPendingSwitch.isChecked = exitAfterFinish
        timerBinding.timerPendingSwitch.setOnCheckedChangeListener(this::onPendingSwitchChanged)
        timerBinding.timerDefaultSwitch.isChecked = defaultTimerSwitch
        timerBinding.timerDefaultSwitch.setOnCheckedChangeListener(this::onDefaultSwitchChanged)
        val timeContainers =
            arrayOf(timerBinding.timerMinuteContainer, timerBinding.timerSecondContainer)
        for (container in timeContainers) {
            // Both time boxes get a transparent fill with a 1dp outline in the theme's hint text
            // color.
            container.background = DrawableBuilder()
                .setColor(Color.TRANSPARENT)
                .setCornerRadius(ScreenUtil.dp2px(requireContext(), 1f).toFloat())
                .setStrokeWidth(ScreenUtil.dp2px(requireContext(), 1f))
                .setStrokeColor(DialogHelper.getColor(requireContext(), R.attr.colorTextHint))
                .build()
        }
        timerBinding.timerDefaultInfo.setOnClickListener(this::onDefaultInfoClicked)
        val window = dialog.getWindow()!!
        val layoutParams = window.attributes
        // Fixes the dialog width at 270dp converted to pixels for this screen.
        layoutParams.width = ScreenUtil.dp2px(requireContext(), 270f)
        window.attributes = layoutParams
        return dialog
    }

    @OnHandleMessage
    fun handlerInternal(msg: Message?) {
        if (msg != null) {
            if (msg.data != null) {
                timerBinding.minute.text = msg.data.getString("Minute")
                timerBinding.second.text = msg.data.getString("Second")
            }
            timerBinding.closeSeekbar.progress = msg.arg1
        }
    }

    override fun onResume() {
        super.onResume()
        val sleepTimer = SleepTimer
        if (sleepTimer.isRunning()) {
            // Cancels any earlier ticker so a repeated onResume never leaves two timers posting.
            timer?.cancel()
            timer = Timer()
            // Posts the remaining time to the handler once a second
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's thread, so it hands results to msgHandler and never
                    // touches views itself.
                    val remainingSeconds =
                        sleepTimer.remainingMillis().toInt() / 1000
                    val minute = remainingSeconds / 60
                    val second = remainingSeconds % 60
                    val message = Message()
                    message.arg1 = remainingSeconds
                    val data = Bundle()
                    val minuteText = if (minute < 10) "0$minute" else minute.toString()
                    val secondText = if (second < 10) "0$second" else second.toString()
                    data.putString("Minute", minuteText)
                    data.putString("Second", secondText)
                    message.data = data
                    msgHandler!!.sendMessage(message)
                }
            }, 0, 1000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _timerBinding = null
        // Removes the handler and stops the ticker along with the view, so no further ticks are
        // sent to handlerInternal.
        msgHandler!!.remove()
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    companion object Factory {
        /**
         * Gives callers a new dialog with no arguments.
         */
        fun create(): SleepTimerDialog {
            return SleepTimerDialog()
        }
    }
}

/*
 * Wires Android audio effects on the player's audio session to bars on the screen. equalizer()
 * builds or reuses the Equalizer kept in the companion object, and it applies saved band levels
 * whenever it has to build one for a new session. Each band bar maps progress 0..max-min onto
 * levels min..max in millibels. Reset sets every band to 0 and moves the bars to match. Save
 * writes the current level of each band, and back asks the host activity to switch pages.
 */
package cn.mellator.dofunmusic.ui.activity

import android.content.Context
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import base.BaseFragment
import cn.mellator.dofunmusic.databinding.FragmentEqBinding
import cn.mellator.dofunmusic.databinding.LayoutEqSeekbarBinding
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.ui.widget.VerticalSeekBar
import cn.mellator.dofunmusic.util.SettingsUtil
import listener.BackListener

/**
 * 均衡器：每个频段一条竖直拉杆，电平直接设到播放器音频会话上的 Equalizer；保存写入 "Equalizer" 设置。
 */
class EqualizerFragment : BaseFragment() {
    private lateinit var binding: FragmentEqBinding
    private var backListener: BackListener? = null
    private val bars = ArrayList<VerticalSeekBar>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement BackListener.
        backListener = activity as BackListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eq = equalizer()
        // bandLevelRange is in millibels, for example [-1500, 1500].
        val min = eq.bandLevelRange[0]
        val max = eq.bandLevelRange[1]
        // Integer division by 100 gives whole dB, so -1500 shows as -15dB.
        binding.tvMin.text = "${min / 100}dB"
        binding.tvMax.text = "${max / 100}dB"
        binding.tvZero.text = "0dB"
        for (band in 0 until eq.numberOfBands) {
            val row = LayoutEqSeekbarBinding.inflate(layoutInflater, binding.eqContainer, true)
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz; 14000000 becomes
            // 14000 Hz, which line below shows as 14kHz.
            val freq = eq.getCenterFreq(band.toShort()) / 1000
            row.tvFreq.text = if (freq >= 1000) "${freq / 1000}kHz" else "${freq}Hz"
            // A SeekBar cannot go below 0, so levels are shifted by -min: a range of -1500..1500
            // gives a bar of 0..3000 with level 0 at 1500.
            row.eqSeekbar.max = max - min
            row.eqSeekbar.progress = eq.getBandLevel(band.toShort()) - min
            row.eqSeekbar.setOnSeekBarChangeListener(object : VerticalSeekBar.OnVerticalSeekBarChangeListener {
                override fun onProgressChanged(seekBar: VerticalSeekBar?, progress: Int, fromUser: Boolean) {
                    // Adds min back to turn progress into a level. fromUser is not checked, so
                    // progress set in code, as reset does, also sets the band.
                    eq.setBandLevel(band.toShort(), (progress + min).toShort())
                }

                override fun onStartTrackingTouch(seekBar: VerticalSeekBar?) {}

                override fun onStopTrackingTouch(seekBar: VerticalSeekBar?) {}
            })
            // The bars are kept in band order, so their index in this list is the band number that
            // reset uses.
            bars.add(row.eqSeekbar)
        }
        // Reads the companion field without creating the effect, so the bar shows 0 until some
        // drag has made a virtualizer.
        binding.virtualizerSeekbar.progress = virtualizer?.roundedStrength?.toInt() ?: 0
        binding.virtualizerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // virtualizer() creates the effect on the first user drag, on the session that
                // equalizer() recorded.
                if (fromUser) virtualizer()?.setStrength(progress.toShort())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.eqReset.setOnClickListener {
            bars.forEachIndexed { band, bar ->
                eq.setBandLevel(band.toShort(), 0)
                // -min is the bar position for level 0, for example 1500 for a range of
                // -1500..1500.
                bar.progress = -min
            }
        }
        binding.eqSave.setOnClickListener {
            for (band in 0 until eq.numberOfBands) {
                // Keys are band_0, band_1 and so on, the same keys equalizer() reads when it
                // builds a new Equalizer.
                SettingsUtil.putInt(requireContext(), "Equalizer", "band_$band", eq.getBandLevel(band.toShort()).toInt())
            }
        }
        binding.back.setOnClickListener { backListener?.switchFragment(12, 7) }
    }

    private fun equalizer(): Equalizer {
        // With no player, session 0 is used.
        val session = PlayerHelper.getPlayer()?.audioSessionId ?: 0
        val current = equalizer
        // The kept Equalizer is reused only while the player's session stays the same.
        if (current != null && sessionId == session) return current
        // The old effect is released before one is made for the new session.
        current?.release()
        sessionId = session
        // Uses priority 0; a band that was never saved defaults to level 0.
        return Equalizer(0, session).also { eq ->
            for (band in 0 until eq.numberOfBands) {
                eq.setBandLevel(band.toShort(), SettingsUtil.getInt(requireContext(), "Equalizer", "band_$band", 0).toShort())
            }
            eq.enabled = true
            equalizer = eq
        }
    }

    private fun virtualizer(): Virtualizer? {
        if (virtualizer == null) {
            // Built on the session that equalizer() last recorded; onViewCreated calls equalizer()
            // first.
            virtualizer = Virtualizer(0, sessionId).apply { enabled = true }
        }
        return virtualizer
    }

    companion object {
        /** The effects stay on the session after the page closes. */
        private var equalizer: Equalizer? = null
        private var virtualizer: Virtualizer? = null
        /**
         * Stays -1 until equalizer() records the first session.
         */
        private var sessionId = -1
    }
}

/*
 * Shows lyric lines passed in through the arguments and lets the user write them into the lyrics
 * tag of the song's audio file, or report them as wrong. newInstance stores the lines and the
 * Music in the Bundle, and onViewCreated reads them back, fills the list and wires the buttons. On
 * overseas channels, saving is gated by a rewarded ad. Each ad opens a 24-hour window, whose end
 * time is kept in settings under "count_down_time" and shown as a countdown on the download
 * button. While that window is running, a download click saves straight away.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.DoFunLyricReportManager
import base.BaseFragment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.quamedex.QuameDexLyricRequestBody
import cn.mellator.dofunmusic.bean.quamedex.LyricCountEntity
import cn.mellator.dofunmusic.databinding.FragmentRequestLyricDetailsBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.ui.adapter.LyricTextAdapter
import cn.mellator.dofunmusic.ui.dialog.ScanDialog
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.ChannelInfo
import cn.mellator.dofunmusic.util.SettingsUtil
import cn.mellator.dofunmusic.util.ToastUtil2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.tencent.mars.xlog.DFLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.EnumMap
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

class RequestLyricDetailsFragment : BaseFragment(){
    private lateinit var binding: FragmentRequestLyricDetailsBinding
    /**
     * Filled asynchronously by loadRewardedAd and cleared again once the ad is dismissed or fails
     * to show, so it is null whenever no ad is ready.
     */
    private var rewardedAd: RewardedAd? = null
    private var countDownTimer: CountDownTimer?= null
    private var lyricLines: List<String>? = null
    private var music: Music?=null
    private val lyricTextAdapter by lazy { LyricTextAdapter(R.layout.item_lyric_text_style) }
    /**
     * End of the reward window in epoch milliseconds, or -1 when none has been read. Only
     * onViewCreated loads it from settings, so a later click can still see the earlier value.
     */
    private var countDownTime = -1L
    companion object Factory{
        /**
         * The two Bundle keys written here must match the keys onViewCreated reads with
         * getParcelable and getStringArrayList.
         */
        fun newInstance(
            songLyricData: java.util.ArrayList<String>?,
            songData: Music?,
        ): RequestLyricDetailsFragment {
            val fragment = RequestLyricDetailsFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("song_lyric_data",songLyricData)
            bundle.putParcelable("song_data",songData)
            fragment.arguments = bundle
            return fragment
        }
    }



    /**
     * Any running timer is cancelled first so that two timers never write to the button text at
     * once.
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        val currentTime = System.currentTimeMillis()
        var dayEndTime = countDownTime
        // The stored end time has passed, so start a new 24-hour window
        if (dayEndTime - currentTime < 0){
            // For example, with the field still at -1, -1 minus the current time is negative, so a
            // fresh end time 24 hours from now is computed and stored.
            dayEndTime = defaultCountDownTime()
            SettingsUtil.putLong(requireContext(),"Setting","count_down_time",dayEndTime)
        }
        val delta = dayEndTime - currentTime
        countDownTimer =  object :CountDownTimer(delta,1000){
            override fun onTick(millisUntilFinished: Long) {
                DFLog.d("zsh","onTick")
                // The remaining milliseconds are cut to whole seconds before formatting, so the
                // shown time drops by one each tick.
                binding.btDownload.text= getString(R.string.lyric_reward_count_down) + formatCountDown(millisUntilFinished/1000)
            }

            override fun onFinish() {
                DFLog.d("zsh","onFinish")
                binding.btDownload.text= getString(R.string.download)
                val drawable = resources.getDrawable(R.mipmap.icon_download_ad)
                // The bounds must be set by hand because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing without them; this restores the end
                // icon that was cleared when the window began.
                drawable.bounds = Rect(0, 0, 28, 28)
                binding.btDownload.setCompoundDrawables(null,null,drawable,null)
            }
        }.start()
    }
    /**
     * Splits whole seconds into hours, minutes and seconds, each padded to two digits. For
     * example, 3725 gives 1 hour, 125 % 60... (3725 % 3600) / 60 = 2 minutes and 5 seconds, so
     * "01:02:05". Hours are not wrapped, so a full 24-hour window starts at "24:00:00".
     */
    private fun formatCountDown(timeS: Long):String{
        DFLog.d("zsh",timeS.toString())
        val hour = timeS/3600
        DFLog.d("zsh",hour.toString())

        val minute = (timeS%3600)/60
        val second = timeS%60
        return String.format("%02d:%02d:%02d",hour,minute,second)
    }
    private fun defaultCountDownTime():Long{
        val calendar=Calendar.getInstance()
        // Adding 24 to Calendar.HOUR moves the time forward by 24 hours from now, and the result
        // is returned as epoch milliseconds.
        calendar.add(Calendar.HOUR,24)
        return calendar.timeInMillis
    }
    private val onBackClick = View.OnClickListener {
        BroadcastUtil.sendBroadcast(Intent("back_lyric_to_label"))
    }

    @SuppressLint("CheckResult")
    private fun saveLyricsToFile(music: Music) {

        // A missing, unreadable or unsupported file is told to the user, and nothing is saved.
        val f = try {
            AudioFileIO.read(File(music.path))
        } catch (e: Exception) {
            ToastUtil2.showNormalToast(getString(R.string.lyric_save_failed))
            return
        }
        val map = EnumMap<FieldKey, String>(FieldKey::class.java)
        // Each line is followed by a newline, so ["a", "b"] becomes "a\nb\n". A null list leaves
        // the text empty.
        var lyric =""
        lyricLines?.forEach {
            lyric+=  "${it}\n"
        }
        map[FieldKey.LYRICS] = lyric
        // The tag is created if the file has none, so a file without tags can still receive
        // lyrics.
        val tag = f.tagOrCreateAndSetDefault
        // A failed field is logged and told to the user, and the file is left unchanged.
        map.forEach { (tagField, value) ->
            try {
                tag.setField(tagField, value)
                // The completion report is sent once setField succeeds, before commit, and any
                // error from it is dropped by the empty handler.
                DoFunLyricReportManager.postCompletedReport(LyricCountEntity(music.id.toString())).subscribeOn(
                    Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe({
                    DFLog.d("RequestLyricDetailsFragment","歌词下载上报：${it.data}")
                },{

                })
            } catch (e: Exception) {
                DFLog.d(
                    "RequestLyricDetailsFragment",
                    "setField($tagField, $value) failed: $e"
                )
                ToastUtil2.showNormalToast(getString(R.string.lyric_save_failed))
                return
            }
        }
        try {
            // Nothing is written to disk until commit, so a failure here leaves the file as it
            // was.
            f.commit()
        } catch (e: Exception) {
            ToastUtil2.showNormalToast(getString(R.string.lyric_save_failed))
            return
        }
        ToastUtil2.showNormalToast(getString(R.string.lyric_save_success))
        // The two broadcasts are sent only after a successful commit. One goes through
        // BroadcastUtil and the other through the context.
        BroadcastUtil.sendBroadcast(Intent("back_lyric_to_label"))
        context?.sendBroadcast(Intent("update_detail_lyric"))
    }
    private val onDownloadClick = View.OnClickListener {
        if(ChannelInfo.isOverseas()){
            val nowTime = System.currentTimeMillis()
            val countDownTime = SettingsUtil.getLong(requireContext(),"Setting","count_down_time",-1)
            val remainTime = countDownTime - nowTime
            // A stored value below zero means no window was ever started. This click only shows
            // the ad and starts a new window, and the lyrics are not saved. The countdown starts
            // whether or not showRewardedAd found a loaded ad.
            if (countDownTime<0 || remainTime <= 0){
                showRewardedAd()
                binding.btDownload.setCompoundDrawables(null,null,null,null)
                startCountDown()
            }else{
                music?.let { saveLyricsToFile(it) }
            }
        }else{
            music?.let { saveLyricsToFile(it) }
        }

    }
    private val onFeedbackClick = View.OnClickListener {
        ScanDialog(requireContext())
            .setContent(getString(R.string.error_scan_msg))
            .setDialogTitle(getString(R.string.feedback_model_text))
            .setYesButton(getString(R.string.dialog_submit), object :
                ScanDialog.ConfirmListener {
                @SuppressLint("CheckResult")
                override fun onConfirm() {
                    ToastUtil2.showMoreToast(getString(R.string.feedback_submit_hint) + "\n" +
                            getString(R.string.subscribe_waiting)
                    )
                    // If music is null, calling toString on the null id sends the text "null".
                    DoFunLyricReportManager.postErrorReport(QuameDexLyricRequestBody(music?.id.toString(), "", "")).subscribeOn(
                        Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()).subscribe({
                        DFLog.d("RequestLyricDetailsFragment","错误上报：${it.data}")
                    },{

                    })
                }
            }).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRequestLyricDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts as soon as the view exists so that an ad may be ready before the first
        // download click.
        loadRewardedAd()
        music = arguments?.getParcelable("song_data")
        if(ChannelInfo.isOverseas()){
            countDownTime = SettingsUtil.getLong(requireContext(),"Setting","count_down_time",-1)
            val nowTime = System.currentTimeMillis()
            val delta = countDownTime - nowTime
            // A window that is still running is resumed for its remaining time with the ad icon
            // hidden. Otherwise the icon stays, to mark that the next click will show an ad.
            if (countDownTime>0 && delta >= 0){
                binding.btDownload.setCompoundDrawables(null,null,null,null)
                startCountDown()
            }
        }else{
            // Non-overseas channels never show an ad, so the icon is always removed.
            binding.btDownload.setCompoundDrawables(null,null,null,null)
        }
        binding.rvRequestSongLyric.apply {
            layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
            adapter = lyricTextAdapter
        }
        lyricLines =arguments?.getStringArrayList("song_lyric_data")
        lyricTextAdapter.replaceItems(lyricLines)
        // The whole list is redrawn because replaceItems swaps in a new set of lines.
        lyricTextAdapter.notifyDataSetChanged()
        binding.back.setOnClickListener(onBackClick)
        binding.btDownload.setOnClickListener(onDownloadClick)
        binding.btFeedbackError.setOnClickListener(onFeedbackClick)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is stopped here because its onTick and onFinish write to binding and
        // resources, which belong to the view being torn down.
        countDownTimer?.cancel()
    }
    private fun loadRewardedAd() {
        val adRequest = AdManagerAdRequest.Builder().build()

        RewardedAd.load(requireContext(),
            "/6499/example/rewarded", adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    DFLog.d("RequestLyricDetailsFragment",adError.toString())
                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    DFLog.d("RequestLyricDetailsFragment", "Ad was loaded.")
                    rewardedAd = ad
                }
            })
    }


    private fun showRewardedAd() {
        if (rewardedAd == null) {
            DFLog.d("RequestLyricDetailsFragment", "The rewarded interstitial ad wasn't ready yet.")
            return
        }

        rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            @SuppressLint("SuspiciousIndentation")
            override fun onAdDismissedFullScreenContent() {
                DFLog.d("RequestLyricDetailsFragment", "Ad was dismissed.")
                // The used ad is dropped and a new one is requested so the next gated click has
                // one to show. A failure to show, below, does not reload.
                rewardedAd = null
                loadRewardedAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                DFLog.d("RequestLyricDetailsFragment", "Ad failed to show.")
                rewardedAd = null
            }

            override fun onAdImpression() {
                super.onAdImpression()

            }

            override fun onAdShowedFullScreenContent() {
                DFLog.d("RequestLyricDetailsFragment", "Ad showed fullscreen content.")
            }
        })
        // The reward callback only logs. The reward window was already started by onDownloadClick,
        // not by this callback.
        rewardedAd?.show(requireActivity()) { rewardItem ->
            DFLog.d("TAG", "User earned the reward.")
        }
    }
}

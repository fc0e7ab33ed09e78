/*
 * Runs the full-screen player for the current song: title, cover, a blurred cover background, a
 * seek bar with elapsed and remaining time, control buttons, and lyric and play-queue fragments.
 * Button taps and horizontal swipes go out as "remix.myplayer.cmd" broadcasts whose Control extra
 * is 1 for previous, 2 for play/pause and 3 for next. The service callbacks onServiceConnected,
 * onSongChanged and onStateRefresh rebind the song, seek bar, mode icon and play icon. Progress
 * comes from a polling thread started in onResume, which writes currentTime and posts messages to
 * the MsgHandler; handleInternal then redraws on the main thread unless isSeeking is set by a
 * seek-bar drag. onDestroy undoes what onCreate sets up: the screen-on flag, the broadcast
 * receiver, the ad view and the lyric thread.
 */
package cn.mellator.dofunmusic.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.palette.graphics.Palette
import androidx.transition.TransitionManager
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.ActivityPlayBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.lyric.LrcView
import cn.mellator.dofunmusic.lyric.LyricFetcher
import cn.mellator.dofunmusic.misc.handler.MsgHandler
import cn.mellator.dofunmusic.misc.handler.OnHandleMessage
import cn.mellator.dofunmusic.misc.isLandscape
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.service.PlaybackListener
import cn.mellator.dofunmusic.ui.activity.base.BaseMusicActivity
import cn.mellator.dofunmusic.ui.fragment.ExtraFragment
import cn.mellator.dofunmusic.ui.fragment.LyricFragment
import cn.mellator.dofunmusic.ui.fragment.PlayQueueFragment
import cn.mellator.dofunmusic.ui.fragment.player.CoverFragment
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.ColorUtil
import cn.mellator.dofunmusic.util.ScreenUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import cn.mellator.dofunmusic.util.StackBlur
import cn.mellator.dofunmusic.util.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.tencent.mars.xlog.DFLog
import drawable.DrawableBuilder
import drawable.ThemeColors
import androidx.core.view.isVisible
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads isForeground and hasPermission and overrides the service callbacks, none of which are
 * declared in this class.
 */
class PlayActivity : BaseMusicActivity() {

    /** View Binding 对象 */
    private lateinit var binding: ActivityPlayBinding

    /** 触摸锁 */
    private var gestureLocked = false

    /** 滑动跳转进度条停留时锁定自动更新 */
    private var isSeeking = false

    /** 歌词视图 */
    private var lrcView: LrcView? = null

    /** 播放队列指示器样式（高亮） */
    private lateinit var highLightIndicator: GradientDrawable

    /** 播放队列指示器样式（普通） */
    private lateinit var normalIndicator: GradientDrawable

    /** 当前播放音乐对象 */
    private var currentMusic: Music? = null

    /** 是否正在播放 */
    private var isPlaying = false

    /** 当前播放时间 */
    private var currentTime = 0

    /** 总时长 */
    private var duration = 0

    /** 播放队列Fragment */
    private lateinit var playQueueFragment: PlayQueueFragment

    /** X轴滑动距离 */
    private var deltaX = 0f
    /** Y轴滑动距离 */
    private var deltaY = 0f
    /** 按下时的Y轴坐标 */
    private var downY = 0f
    /** 按下时的X轴坐标 */
    private var downX = 0f

    /** 歌词更新线程 */
    private var updateLyricThread: LyricThread? = null

    /** 歌词Fragment */
    lateinit var lyricFragment: LyricFragment

    /** X轴滑动阈值 */
    private val thresholdX by lazy { ScreenUtil.dp2px(App.getApp(), 100f) }
    /** Y轴滑动阈值 */
    private val thresholdY by lazy {
        if (isLandscape(this))
            ScreenUtil.dp2px(App.getApp(), 100f)
        else
            ScreenUtil.dp2px(App.getApp(), 40f)
    }

    /** 消息处理 */
    private val handler by lazy { MsgHandler(this) }

    /** 音频管理器 */
    private val mAudioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Only the "dofunmusic.show.ad" action does anything: it loads a banner ad and stores today's
     * date under daily_ad_show. The "dofunmusic.update.next_song" action registered in onCreate
     * reaches this method but matches no branch.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "dofunmusic.show.ad") {
                val adRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)
                SettingsUtil.putString(
                    this@PlayActivity,
                    "Setting",
                    "daily_ad_show",
                    this@PlayActivity.todayDate
                )
            }
        }
    }

    /**
     * Recomputed on every read with the default locale, giving a four-digit year, then the month
     * and the day as two digits each, joined by hyphens.
     */
    private val todayDate: String
        get() {
            val current = Calendar.getInstance().time
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return formatter.format(current)
        }

    private val background by lazy {
        SettingsUtil.getInt(
            this,
            "Setting",
            "player_background",
            1
        )
    }

    /**
     * All three stay null unless mirror mode is switched on in onCreate.
     */
    private var startSet: ConstraintSet? = null
    private var endSet: ConstraintSet? = null
    private var rootLayout: ConstraintLayout? = null

    /** 初次加载标志 */
    private var firstLoad = true
    /**
     * Set to false by onStateRefresh the first time hasPermission is true. Nothing else in this
     * class reads it.
     */
    private var firstShow = true

    /**
     * The binding must be inflated before anything touches binding, and both indicator drawables
     * must exist before applyPalette runs, because they are lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView. On Android 11 and later, without all-files access, it opens
        // the system settings screen on top of this one.
        requestStorageAccess()
        binding = ActivityPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        highLightIndicator = GradientDrawable().apply { shape = GradientDrawable.OVAL }
        normalIndicator = GradientDrawable().apply { shape = GradientDrawable.OVAL }

        // In mirror mode the current constraints are copied into startSet and the constraints of
        // the mirror layout are loaded into endSet. Applying endSet after beginDelayedTransition
        // animates the views to their new positions, and only views whose ids appear in both
        // layouts are moved.
        if (SettingsUtil.getBoolean(this, "Setting", "mirror_mode_on_off", false)) {
            startSet = ConstraintSet()
            endSet = ConstraintSet()
            rootLayout = binding.root as ConstraintLayout
            startSet!!.clone(rootLayout)
            endSet!!.load(this, R.layout.activity_play_mirror_mode)
            TransitionManager.beginDelayedTransition(rootLayout!!)
            endSet!!.applyTo(rootLayout)
        }

        // The song the player already holds comes first. The "Song" extra is used only when the
        // player has none, and the !! throws if the extra is present but holds null.
        currentMusic = PlayerHelper.getCurrentMusic()
        if (currentMusic == null && intent.hasExtra("Song")) {
            currentMusic = intent.getParcelableExtra<Music>("Song")!!
        }

        // The queue's visibility comes from the stored preference, which defaults to shown. The
        // queue button and landscape taps on the player container change and save it.
        if (SettingsUtil.getBoolean(this, "Setting", "is_show_play_list", true)) {
            binding.containerPlayQueue.visibility = View.VISIBLE
        } else {
            binding.containerPlayQueue.visibility = View.GONE
        }

        binding.playerContainer.setOnClickListener { v -> onPlayerContainerClick(v) }

        // Only binds the title, cover and background here. The seek bar is first set up when
        // onSongChanged runs after the service connects.
        bindCurrentMusic()
        setupFragments()

        val intentFilter = IntentFilter()
        intentFilter.addAction("dofunmusic.update.next_song")
        intentFilter.addAction("dofunmusic.show.ad")
        // The receiver uses binding, so it is registered only after inflation. onDestroy
        // unregisters it.
        BroadcastUtil.registerReceiver(mReceiver, intentFilter)

        // 设置底部控件点击事件
        arrayOf(
            binding.layoutPlayerControl.playbarNext,
            binding.layoutPlayerControl.playbarPrev,
            binding.layoutPlayerControl.playbarPlayPause
        ).forEach { it.setOnClickListener(controlClickListener) }
        // These three views go to viewClickListener (queue toggle, play mode and back). The
        // playback buttons above go to controlClickListener.
        arrayOf(
            binding.layoutPlayerControl.playbarModel,
            binding.layoutPlayerControl.playbarPlayinglist,
            binding.btnBack,
        ).forEach { it.setOnClickListener(viewClickListener) }

        // Every callback either does nothing or only logs; none changes the layout or retries.
        binding.adView.setAdListener(object : AdListener() {
            override fun onAdOpened() {
                DFLog.d("jdoe", "onAdOpened")
            }

            override fun onAdClosed() {}

            override fun onAdFailedToLoad(adError: LoadAdError) {
                DFLog.d("jdoe", "onAdFailedToLoad")
                val domain: String = adError.getDomain()
                val code: Int = adError.getCode()
                val message: String = adError.getMessage()
                val responseInfo = adError.getResponseInfo()
                val cause = adError.getCause()
                DFLog.d("jdoe", adError.toString())
            }

            override fun onAdImpression() {
                DFLog.d("jdoe", "onAdImpression")
            }

            override fun onAdClicked() {}
            override fun onAdLoaded() {
                DFLog.d("jdoe", "onAdLoaded")
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFragments() {
        val fragmentManager: FragmentManager = this.supportFragmentManager
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager.executePendingTransactions()
        // 移除已有的Fragment
        fragmentManager.fragments.forEach { f: Fragment ->
            when (f) {
                is LyricFragment,
                is CoverFragment,
                is PlayQueueFragment,
                is ExtraFragment,
                -> fragmentManager.beginTransaction().remove(f).commitNow()
                else -> {}
            }
        }

        this.lyricFragment = LyricFragment()
        // The inflate listener has to be attached before the transaction below is committed, so
        // that it is in place when the lyric fragment creates its view.
        this.setUpLyricListener()
        playQueueFragment = PlayQueueFragment()

        // 替换到不同容器
        fragmentManager.beginTransaction().apply {
            replace(R.id.container_lrc, lyricFragment)
            replace(R.id.container_play_queue, playQueueFragment)
            commit()
        }

        // Only the value read here decides whether the flag is added.
        if (SettingsUtil.getBoolean(
                this@PlayActivity,
                "Setting",
                "key_screen_always_on",
                false
            )
        ) {
            // FLAG_KEEP_SCREEN_ON is added only when key_screen_always_on is true. onDestroy clears
            // the same flag.
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Expects a LayerDrawable whose layer 0 is a GradientDrawable (the track) and whose layer 1 is
     * the filled part; either cast throws otherwise. SRC_IN keeps the shape of the filled layer
     * and paints it in primaryColor.
     */
    private fun styleSeekBar(seekBar: SeekBar, primaryColor: Int) {
        val progressDrawable = seekBar.progressDrawable as LayerDrawable
        val background = progressDrawable.getDrawable(0) as GradientDrawable
        background.setColor(ThemeColors.getProgressBackgroundColor())

        val progress = progressDrawable.getDrawable(1)
        progress.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
        seekBar.progressDrawable = progressDrawable
    }

    /**
     * Caches the state so that onStateRefresh redraws only when it changes. The pause icon is
     * shown while playing and the play icon while stopped.
     */
    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        if (isPlaying) {
            binding.layoutPlayerControl.playbarPlayPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_local_pause, null
                )
            )
        } else {
            binding.layoutPlayerControl.playbarPlayPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_play, null
                )
            )
        }
    }

    private fun refreshProgress() {
        updateTimeLabels(currentTime)
    }

    /**
     * The labels change only when 0 < time < duration. For example, with duration 200000 and time
     * 50000 they show formatTime(50000) and formatTime(150000); at 0, or at or past the end, they
     * keep their previous text.
     */
    private fun updateTimeLabels(time: Int) {
        if (time > 0 && duration - time > 0) {
            binding.textHasplay.text = BroadcastUtil.formatTime(time)
            binding.textRemain.text = BroadcastUtil.formatTime(duration - time)
        }
    }

    private fun syncSeekBarProgress() {
        binding.seekbar.progress = currentTime
    }

    /**
     * The thumb is a 2 dp by 6 dp bar inset 6 dp on every side, so it takes up 14 dp by 18 dp.
     */
    private fun updateSeekThumb(primaryColor: Int) {
        val seekBar = binding.seekbar
        styleSeekBar(seekBar, primaryColor)

        val pad = ScreenUtil.dp2px(this, 6f)
        val width = ScreenUtil.dp2px(this, 2f)
        val height = ScreenUtil.dp2px(this, 6f)
        val thumb =
            DrawableBuilder().setWidth(width).setHeight(height).setColor(primaryColor).build()
        binding.seekbar.thumb = InsetDrawable(thumb, pad, pad, pad, pad)
    }

    /**
     * A null song is ignored. An empty title means nothing is chosen: a prompt is shown that opens
     * MainActivity with "folder_scan", and the default cover is used unblurred as both cover and
     * background. Otherwise the title becomes "title-artist", the click is cleared, and a second
     * Glide load feeds crossfadeBackground, or library_bg if it fails.
     */
    private fun bindMusic(music: Music?) {
        if (music == null) return
        val title = music.title
        val artist = music.artist
        val album = music.album
        if (title == "") {
            binding.songTitle.text = "请选择播放音乐"
            binding.songTitle.setOnClickListener {
                // 点击跳转到选择文件夹界面
                MainActivity.start(this, "folder_scan")
            }
            Glide.with(this).load(R.mipmap.ic_cover1).into(binding.ivCover as ImageView)
            Glide.with(this).load(R.mipmap.ic_cover1)
                .into(object : SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding.playerContainer.background = resource
                    }
                })
        } else {
            binding.songTitle.text = String.format("%s-%s", title, artist)
            binding.songTitle.setOnClickListener(null)
            Glide.with(this).load(music).placeholder(R.mipmap.ic_cover1)
                .error(R.mipmap.ic_cover1)
                .into(binding.ivCover as ImageView)
            // 加载背景Drawable并处理
            Glide.with(this).load(music).into(object : SimpleTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.playerContainer.background = resources.getDrawable(R.mipmap.library_bg)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    crossfadeBackground(resource)
                }
            })
        }
    }

    /**
     * 应用调色板颜色
     */
    internal fun applyPalette(swatch: Palette.Swatch) {
        val primaryColor = swatch.rgb
        binding.layoutPlayerControl.playbarNext.setColorFilter(
            primaryColor,
            PorterDuff.Mode.SRC_IN
        )
        binding.layoutPlayerControl.playbarPrev.setColorFilter(
            primaryColor,
            PorterDuff.Mode.SRC_IN
        )
        binding.layoutPlayerControl.playbarPlayPause.setBackgroundColor(primaryColor)
        binding.layoutPlayerControl.playbarModel.setColorFilter(
            ColorUtil.adjustAlpha(primaryColor, 0.5f),
            PorterDuff.Mode.SRC_IN
        )
        binding.layoutPlayerControl.playbarPlayinglist.setColorFilter(
            ColorUtil.adjustAlpha(primaryColor, 0.5f),
            PorterDuff.Mode.SRC_IN
        )

        normalIndicator.setColor((ColorUtil.adjustAlpha(primaryColor, 0.3f)))
        highLightIndicator.setColor(primaryColor)
        updateSeekThumb(primaryColor)
    }

    /**
     * Expects a BitmapDrawable; any other drawable type throws on the cast.
     */
    private fun crossfadeBackground(drawable: Drawable) {
        val originBitmap = (drawable as BitmapDrawable).bitmap
        // The swatch is extracted on the computation scheduler and delivered to SwatchApplier on
        // the main thread, while the blur below runs on the calling thread.
        Observable.just(originBitmap).map(CoverSwatchExtractor).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(SwatchApplier(this)) { SwatchErrorLogger(it) }
        // The bitmap is shrunk to a fifth on each side before blurring, for example 1000x800 to
        // 200x160, which makes the radius-10 blur cheaper and softer.
        val scaledBitmap: Bitmap? = Bitmap.createScaledBitmap(
            originBitmap,
            originBitmap.width / 5,
            originBitmap.height / 5,
            false
        )
        val blurBitmap = scaledBitmap?.let { StackBlur.blur(it, 10, true) }
        val bitmapDrawable = BitmapDrawable(blurBitmap)
        // Fades from the current background (an earlier fade's blurred layer) to the blurred one
        // over 500 ms.
        val transitionDrawable = TransitionDrawable(
            arrayOf(
                (this.binding.playerContainer.background as? TransitionDrawable)?.getDrawable(1)
                    ?: this.binding.playerContainer.background,
                bitmapDrawable
            )
        )
        transitionDrawable.startTransition(500)
        binding.playerContainer.background = transitionDrawable
    }

    @SuppressLint("CheckResult")
    private fun setUpSeekBar() {
        DFLog.d("PlayActivity", "setUpSeekBar")
        // 总时长
        DFLog.d("PlayActivity", "duration:$duration")
        duration = currentMusic?.duration?.toInt() ?: 0
        // 当前播放时间，超出范围时归零
        var temp = PlayerHelper.getCurrentPosition()
        DFLog.d("PlayActivity", "temp:$temp")
        if (!(temp in 1..<duration)) {
            temp = 0
        }
        currentTime = temp
        DFLog.d("PlayActivity", "currentTime:$currentTime")
        if (duration > 0 && duration - currentTime > 0) {
            binding.textHasplay.text = BroadcastUtil.formatTime(currentTime)
            binding.textRemain.text = BroadcastUtil.formatTime(duration - currentTime)
        }

        // A song with no usable duration still gets a working bar, with max 1000 and progress 0.
        if (duration > 0 && duration < Int.MAX_VALUE) {
            binding.seekbar.max = duration
        } else {
            binding.seekbar.max = 1000
        }
        if (currentTime in 1..<duration) {
            binding.seekbar.progress = currentTime
        } else {
            binding.seekbar.progress = 0
        }
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // While dragging, the labels are updated here directly because handleInternal skips
            // updates while isSeeking is true. Progress set in code, as syncSeekBarProgress does,
            // also lands here and moves the lyric view.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    updateTimeLabels(progress)
                }
                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS_IMMEDIATELY)
                currentTime = progress
                lrcView?.seekTo(progress, true, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                setSeeking(true)
            }

            // The player seeks only when the finger lifts, and isSeeking is cleared afterwards so
            // polling can take over again.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                PlayerHelper.seekTo(seekBar.progress)
                setSeeking(false)
            }
        })
    }

    private fun bindCurrentMusic() {
        bindMusic(currentMusic)
    }

    /**
     * In portrait this always returns true. In landscape it returns true only when the queue is
     * hidden and the touch is outside its on-screen rectangle, so swipes are ignored whenever the
     * queue is showing.
     */
    private fun isTouchOutsideQueue(event: MotionEvent): Boolean {
        if (!isLandscape(this)) return true
        val rect = Rect()
        binding.containerPlayQueue.getGlobalVisibleRect(rect)
        return !(binding.containerPlayQueue.isVisible
                || rect.contains(event.x.toInt(), event.y.toInt()))
    }

    /**
     * Pairs with the slide-in animation in onStart.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.playbar_slide_out_bottom)
    }

    /**
     * Both messages do nothing while the user is dragging. MSG_CHECK_PROGRESS_AND_UPDATE also
     * moves the seek bar; when that changes the progress, onProgressChanged sends
     * MSG_UPDATE_PROGRESS_IMMEDIATELY, which refreshes the labels once more.
     */
    @OnHandleMessage
    fun handleInternal(msg: Message) {
        // 刷新进度
        when (msg.what) {
            MSG_UPDATE_PROGRESS_IMMEDIATELY -> if (!isSeeking) {
                refreshProgress()
            }

            MSG_CHECK_PROGRESS_AND_UPDATE -> if (!isSeeking) {
                refreshProgress()
                syncSeekBarProgress()
            }

            else -> {}
        }
    }

    /**
     * Control 3 is next, 2 is play/pause and 1 is previous, the same codes the swipe gesture
     * sends.
     */
    private val controlClickListener: View.OnClickListener =
        View.OnClickListener { v ->
            val intent = Intent("remix.myplayer.cmd")
            DFLog.d("MainActivity", "onCtrlClick")
            when (v.id) {
                R.id.playbar_next -> {
                    intent.putExtra("Control", 3)
                }

                R.id.playbar_play_pause -> {
                    intent.putExtra("Control", 2)
                }

                R.id.playbar_prev -> {
                    intent.putExtra("Control", 1)
                }
            }
            BroadcastUtil.sendBroadcast(intent)
        }

    private val viewClickListener: View.OnClickListener =
        View.OnClickListener { v ->
            when (v.id) {
                // Each tap flips the queue between GONE and VISIBLE and saves the new state, so it
                // is restored the next time onCreate runs.
                R.id.playbar_playinglist -> {
                    if (binding.containerPlayQueue.visibility == View.GONE) {
                        // 显示播放队列并保存设置
                        binding.containerPlayQueue.visibility = View.VISIBLE
                        SettingsUtil.putBoolean(
                            this@PlayActivity,
                            "Setting",
                            "is_show_play_list",
                            true
                        )
                    } else {
                        binding.containerPlayQueue.visibility = View.GONE
                        SettingsUtil.putBoolean(
                            this@PlayActivity,
                            "Setting",
                            "is_show_play_list",
                            false
                        )
                    }
                }

                R.id.playbar_model -> {
                    // 依次切换播放模式 1 -> 2 -> 3 -> 1
                    var currentModel = PlayerHelper.getPlayMode()
                    // Moves through 1, 2, 3 and back to 1; any other stored value, such as 0,
                    // becomes value + 1. The icon and toast show loop for 1, shuffle for 2 and
                    // single for anything else.
                    currentModel = if (currentModel == 3) 1 else currentModel + 1
                    PlayerHelper.setPlayMode(currentModel)
                    binding.layoutPlayerControl.playbarModel.setImageDrawable(
                        when (currentModel) {
                            1 -> ResourcesCompat.getDrawable(resources, R.drawable.ic_mode_loop, null)
                            2 -> ResourcesCompat.getDrawable(resources, R.drawable.ic_mode_shuffle, null)
                            else -> ResourcesCompat.getDrawable(resources, R.drawable.ic_mode_single, null)
                        }
                    )
                    val modeName = when (currentModel) {
                        1 -> getString(R.string.repeat_list)
                        2 -> getString(R.string.play_random)
                        else -> getString(R.string.single_play)
                    }
                    ToastUtil.show(this@PlayActivity, modeName)
                }

                R.id.btn_back -> {
                    finish()
                }
            }
        }

    /**
     * Each resume starts a new polling thread that loops while isForeground is true. Only
     * positions strictly between 0 and duration are written to currentTime and posted to the
     * handler. Every exception, including an interrupt during sleep, is swallowed and the loop
     * goes on.
     */
    override fun onResume() {
        super.onResume()
        val thread: Thread = object : Thread() {
            override fun run() {
                while (isForeground) {
                    try {
                        if (!PlayerHelper.isPlaying()) {
                            sleep(500)
                        } else {
                            val temp = PlayerHelper.getCurrentPosition()
                            if (temp in 1..<duration) {
                                currentTime = temp
                                handler.sendEmptyMessage(MSG_CHECK_PROGRESS_AND_UPDATE)
                            }
                            sleep(500)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
        thread.start()
    }

    /**
     * The song and the play state are refreshed first, then the mode icon is set from the player's
     * current mode with the same 1, 2 and other mapping as the mode button.
     */
    public override fun onServiceConnected(musicService: MusicService) {
        super.onServiceConnected(musicService)
        onSongChanged()
        onStateRefresh()

        val current = PlayerHelper.getPlayMode()
        // The listener does nothing when called; onServiceDisconnected clears it.
        PlayerHelper.setPlaybackListener(object : PlaybackListener {
            override fun onSongUpdate() {}
        })

        DFLog.d("PlayActivity", "current = $current")
        binding.layoutPlayerControl.playbarModel.setImageDrawable(
            when (current) {
                1 -> ResourcesCompat.getDrawable(resources, R.mipmap.ic_mode_loop, null)
                2 -> ResourcesCompat.getDrawable(resources, R.drawable.ic_mode_shuffle, null)
                else -> ResourcesCompat.getDrawable(resources, R.mipmap.ic_loop_single, null)
            }
        )
    }

    /**
     * A null song leaves the screen unchanged. A rebind happens on the first call, or whenever
     * PlayerHelper.getPlayState() is anything other than 2.
     */
    override fun onSongChanged() {
        super.onSongChanged()
        val music = PlayerHelper.getCurrentMusic()
        if (music == null) return
        currentMusic = music

        if (PlayerHelper.getPlayState() != 2 || firstLoad) {
            bindMusic(currentMusic)
            // Both jobs are delayed 50 ms on the handler. The lyric thread is created only once,
            // and only when a service is available.
            handler.postDelayed({
                lyricFragment.updateLrc(currentMusic)
            }, 50)
            handler.postDelayed({
                if (updateLyricThread == null) {
                    val service = PlayerHelper.getService()
                    if (service != null) {
                        // 初始化歌词拉取工具
                        updateLyricThread = LyricThread(this, service)
                        updateLyricThread!!.start()
                    }
                }
            }, 50)
            val temp = PlayerHelper.getCurrentPosition()
            currentTime = if ((temp in 1..<duration)) temp else 0
            duration = currentMusic?.duration?.toInt() ?: 0
            binding.seekbar.max = duration
            firstLoad = false
            // setUpSeekBar reads duration and position again and sets max, progress, the labels
            // and the listener.
            setUpSeekBar()
        }
    }

    /**
     * The icon is redrawn only when the player's state differs from the cached isPlaying.
     */
    override fun onStateRefresh() {
        super.onStateRefresh()
        val has = PlayerHelper.isPlaying()
        if (isPlaying != has) {
            updatePlayPauseIcon(has)
        }
        DFLog.d("PlayActivity", "has = $hasPermission, first = $firstShow")
        if (hasPermission && firstShow) {
            firstShow = false
        }
    }

    /**
     * A swipe needs a recorded down point, a downward drift of more than 30 raw pixels, and a
     * horizontal distance greater than thresholdX (100 dp). For example, at density 2 the
     * threshold is 200 px: a move from (500, 400) to (850, 450) sends previous, and a move to
     * (150, 450) sends next.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isTouchOutsideQueue(event)) {
                    downX = event.x
                    downY = event.y
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // A zero coordinate means no down was recorded, so a down exactly at x 0 or y 0
                // also disables the swipe. Once a swipe has sent its command the lock holds until
                // 500 ms after the finger lifts, so one swipe moves one song.
                if (gestureLocked || downX <= 0 || downY <= 0 || !isTouchOutsideQueue(event)) {
                    return super.dispatchTouchEvent(event)
                }
                deltaX = event.x - downX
                deltaY = event.y - downY
                // A swipe to the right sends Control 1 (previous) and a swipe to the left sends
                // Control 3 (next).
                if (deltaX > 0 && deltaY > 30 && abs(deltaX) > thresholdX) {
                    val intent = Intent("remix.myplayer.cmd")
                    intent.putExtra("Control", 1)
                    BroadcastUtil.sendBroadcast(intent)
                    gestureLocked = true
                } else if (deltaX < 0 && deltaY > 30 && abs(deltaX) > thresholdX) {
                    val intent = Intent("remix.myplayer.cmd")
                    intent.putExtra("Control", 3)
                    BroadcastUtil.sendBroadcast(intent)
                    gestureLocked = true
                }
            }

            else -> {
                // Any action other than down or move, including up, cancel and pointer events,
                // resets the stored points and releases the lock 500 ms later.
                handler.postDelayed({
                    clearTouchLock()
                }, 500)
                deltaY = 0.0f
                deltaX = 0.0f
                downY = 0.0f
                downX = 0.0f
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun clearTouchLock() {
        gestureLocked = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Releases everything onCreate and onSongChanged set up. Interrupting the lyric thread also
     * releases its fetcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        handler.remove()

        BroadcastUtil.unregisterReceiver(mReceiver)
        binding.adView.destroy()
        binding.adView.removeAllViews()

        updateLyricThread?.interrupt()
        updateLyricThread = null
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(R.anim.playbar_slide_in_bottom, 0)
    }

    /**
     * Set by the seek bar listener on touch start and stop. While it is true, both progress
     * messages are ignored.
     */
    fun setSeeking(seeking: Boolean) {
        this.isSeeking = seeking
    }

    /**
     * Only starts the settings screen and does not wait for a result.
     */
    private fun requestStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // 申请所有文件访问权限
                val intent =
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        }
    }

    /**
     * Only in landscape: a tap on the player hides the queue and saves that choice. In portrait it
     * does nothing.
     */
    private fun onPlayerContainerClick(v: View) {
        if (isLandscape(this)) {
            // 隐藏播放队列并保存设置
            binding.containerPlayQueue.visibility = View.GONE
            SettingsUtil.putBoolean(
                this@PlayActivity,
                "Setting",
                "is_show_play_list",
                false
            )
        }
    }


    override fun onMultiWindowChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowChanged(isInMultiWindowMode)
    }

    private fun setUpLyricListener() {
        // lrcView stays null until the lyric fragment has inflated its view, so every use of it
        // is null-safe.
        this.lyricFragment.setOnInflateFinishListener {
            // The cast throws if the fragment reports a view that is not an LrcView. The click and
            // seek listeners are empty and the highlight colour is fixed to white.
            this@PlayActivity.lrcView = it as LrcView
            lrcView?.setOnLrcClickListener(object : LrcView.LrcClickListenerApi {
                override fun onLrcClick() {}
            })

            lrcView?.setOnSeekToListener(object : LrcView.SeekToListenerApi {})
            lrcView?.setHighLightColor(Color.WHITE)
        }
    }


    override fun onServiceDisconnected() {
        super.onServiceDisconnected()
        PlayerHelper.setPlaybackListener(null)
    }

    /**
     * 用于获取歌词的线程
     * 每400ms判断一次歌曲是否发生更改
     * 如果发生更改，则获取
     */
    private class LyricThread(activity: PlayActivity, musicService: MusicService) : Thread() {
        // 获取当前PlayActivity实例的弱引用
        private val activityRef: WeakReference<PlayActivity> = WeakReference<PlayActivity>(activity)

        // 缓存当前播放的歌曲
        private var currentMusic: Music? = null

        // 用于更新歌词的工具
        private val lyricFetcher: LyricFetcher = LyricFetcher(musicService)

        /**
         * Interrupting also releases the fetcher, so the thread must not be restarted or reused
         * afterwards.
         */
        override fun interrupt() {
            super.interrupt()
            lyricFetcher.release()
        }

        /**
         * Songs are compared by reference, so a new Music instance for the same track still
         * triggers a fetch. The loop ends only when sleep throws InterruptedException; an
         * interrupt that arrives during updateMusic leaves the flag set, so the next sleep throws
         * at once.
         */
        override fun run() {
            while (true) {
                try {
                    sleep(400)
                    // 获取当前播放的音乐
                    val music: Music? = PlayerHelper.getCurrentMusic()
                    if (currentMusic !== music) {
                        DFLog.d("MainActivity", "更新歌词")
                        // 缓存当前音乐
                        currentMusic = music
                        // 拉取歌词
                        lyricFetcher.updateMusic(music)
                    } else {
                        val activity = activityRef.get()
                    }
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }

    override fun onPlaybackReset() {
    }

    companion object {
        /**
         * These two codes only need to differ from each other within this activity's handler.
         */
        private const val MSG_UPDATE_PROGRESS_IMMEDIATELY = 2
        private const val MSG_CHECK_PROGRESS_AND_UPDATE = 3
    }
}

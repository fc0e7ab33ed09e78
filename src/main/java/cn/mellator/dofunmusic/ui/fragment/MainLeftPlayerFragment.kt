/*
 * Shows the current song's cover, title, artist, a seek bar, synced lyrics and the playback
 * buttons, and keeps them in step with the player. The BaseMusicFragment callbacks (service
 * connected, meta, data and play-state changes) drive the refreshes, and most of them end in
 * onMetaChanged. That method loads the full lyric into lrcView through LyricSearcher and starts
 * LyricThread, which polls LyricFetcher and posts the current line to lockscreenLyric on the UI
 * thread. ProgressThread polls the play position, stores it in the shared progress field and sends
 * message 88, which handleInternal turns into a seek-bar update. Gestures on actionbarRoot either
 * toggle between the lyric view and the cover or open PlayActivity.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import api.ApiClient
import base.BaseMusicFragment
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.quamedex.LyricUploadEntity
import cn.mellator.dofunmusic.databinding.FragmentMainLeftBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.lyric.LyricFetcher
import cn.mellator.dofunmusic.lyric.LyricSearcher
import cn.mellator.dofunmusic.lyric.bean.LyricRowWrapper
import cn.mellator.dofunmusic.misc.handler.MsgHandler
import cn.mellator.dofunmusic.misc.handler.OnHandleMessage
import cn.mellator.dofunmusic.misc.isLandscape
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.ui.activity.PlayActivity
import cn.mellator.dofunmusic.util.ScreenUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.mars.xlog.DFLog
import ext.encode
import ext.isVisible
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import listener.ControlButtonListener

class MainLeftPlayerFragment : BaseMusicFragment() {
    /**
     * Written only on the UI thread, in postLyricUpdate, from values that LyricThread supplies.
     */
    @Volatile
    private var lyricWrapper: LyricRowWrapper? = null
    /**
     * Created at most once by onMetaChanged while it is null, and reset to null in onDestroyView
     * so a later onMetaChanged can start a fresh one.
     */
    private var lyricThread: LyricThread? = null
    private var progressThread: ProgressThread? = null
    /**
     * Loop condition of LyricThread, read through its weak reference; onDestroyView sets it false
     * before interrupting the thread.
     */
    private var lyricRunning = false
    private lateinit var binding: FragmentMainLeftBinding
    lateinit var gestureDetector: GestureDetector
    private val lyricSearcher = LyricSearcher()
    /**
     * The pending lyric search; it is disposed before each new search and in onDestroyView, so an
     * older search cannot overwrite the view.
     */
    private var lyricDisposable: Disposable? = null
    /**
     * Makes the first onMetaChanged do its work even when the play state is 2.
     */
    private var firstLoad = true
    /**
     * ProgressThread sends code 88 through this handler, and handleInternal, marked with
     * OnHandleMessage, reacts to that code.
     */
    private val handler by lazy { MsgHandler(this) }
    private var duration = 0
    /**
     * Shared between ProgressThread, which writes it, the seek-bar listener, which also writes it,
     * and updateSeekBarProgress, which reads it.
     */
    private var progress = 0
    private val thresholdX by lazy { ScreenUtil.dp2px(App.getApp(), 40f) }
    private val thresholdY by lazy { ScreenUtil.dp2px(App.getApp(), 40f) }

    /**
     * Swaps the full lyric view with the cover plus one-line lyric. The hidden lyric view uses
     * INVISIBLE, so it keeps its layout space, while the cover and the one-line lyric use GONE.
     */
    private fun toggleLyricView() {
        if (binding.lrcView.isVisible()) {
            binding.lrcView.visibility = View.INVISIBLE
            binding.ivCover.visibility = View.VISIBLE
            binding.lockscreenLyric.visibility = View.VISIBLE
        } else {
            binding.lrcView.visibility = View.VISIBLE
            binding.ivCover.visibility = View.GONE
            binding.lockscreenLyric.visibility = View.GONE
        }
    }

    /**
     * With fuzzyMatch the song's saved offset is reset to 0 first. A non-empty result restores the
     * saved per-song offset, reports the text and sets the rows. An empty result or an error
     * clears the rows and shows no_lyric. Nothing runs if the fragment is not attached.
     */
    @SuppressLint("CheckResult")
    private fun loadLyric(music: Music?, savedUri: Uri, fuzzyMatch: Boolean) {
        if (!isAdded) {
            return
        }

        if (music == null) {
            binding.lrcView.text = getString(R.string.no_lyric)
            return
        }

        if (fuzzyMatch) {
            // Offsets are kept per song, keyed by the id as a string, so song id 42 is stored
            // under "42".
            SettingsUtil.putInt(App.getApp(), "LyricOffset", "" + music.id, 0)
            binding.lrcView.offset = 0
        }

        val localSongId = music.id
        // Cancels any search still running for the previous song before starting this one.
        lyricDisposable?.dispose()

        DFLog.d("MainLeftPlayerFragment","setSearching")

        binding.lrcView.text = getString(R.string.lyric_searching)
        lyricDisposable = lyricSearcher
            .setMusic(music)
            .search(savedUri, fuzzyMatch)
            .subscribe({
                DFLog.d("MainLeftPlayerFragment","setLrcRows")
                DFLog.d("MainLeftPlayerFragment","LrcRows:$it")
                if (localSongId == music.id) {
                    if (!it.isNullOrEmpty()) {
                        val offset = SettingsUtil.getInt(requireContext(), "LyricOffset", "" + (music.id), 0)
                        binding.lrcView.offset = offset
                        // Report the lyrics to the server
                        ApiClient.uploadLyric(LyricUploadEntity(music.title, music.artist, it.toString().encode()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                DFLog.d("MusicService", "歌词上报：" + result.data)
                            }, {
                            })
                        binding.lrcView.setLrcRows(it)
                    } else {
                        // The rows are cleared before the text is set, so the placeholder replaces
                        // the old song's lyric.
                        binding.lrcView.setLrcRows(null)
                        binding.lrcView.text = getString(R.string.no_lyric)
                    }
                }
            }, {
                DFLog.d("MainLeftPlayerFragment","$it")
                if (localSongId == music.id) {
                    binding.lrcView.setLrcRows(null)
                    binding.lrcView.text = getString(R.string.no_lyric)
                }
            })
    }

    /**
     * Called from LyricThread and switched to the UI thread. The NO and SEARCHING sentinels are
     * matched by identity (===): null or NO animates in no_lyric, and SEARCHING sets
     * lyric_searching without animation. Any other wrapper shows its first line.
     */
    private fun postLyricUpdate(wrapper: LyricRowWrapper) {
        ThreadUtils.runOnUiThread {
            lyricWrapper = wrapper
            if (lyricWrapper == null || lyricWrapper === LyricRowWrapper.LYRIC_WRAPPER_NO) {
                binding.lockscreenLyric.setTextWithAnimation(App.getApp().getString(R.string.no_lyric))
            } else if (lyricWrapper === LyricRowWrapper.LYRIC_WRAPPER_SEARCHING) {
                binding.lockscreenLyric.text = App.getApp().getString(R.string.lyric_searching)
            } else {
                binding.lockscreenLyric.setTextWithAnimation(
                    String.format(
                        "%s",
                        lyricWrapper?.lineOne?.content.let { if(it.isNullOrEmpty()) "" else it }
                    )
                )
            }
        }
    }

    /**
     * Polls every 500 ms while the fragment is resumed. A new instance is made in each onResume
     * because the loop ends after onPause.
     */
    private inner class ProgressThread : Thread() {
        override fun run() {
            // Any exception inside the loop is swallowed, an interrupt during sleep included. Only
            // isResumed ends the loop.
            while (isResumed) {
                try {
                    if (!PlayerHelper.isPlaying()) {
                        sleep(500)
                        continue
                    }
                    val temp = PlayerHelper.getCurrentPosition()
                    // The position is used only strictly between 0 and duration: with a duration
                    // of 180000, a position of 0 or 180000 is skipped, and with a duration of 0
                    // the range 1..-1 is empty, so nothing is sent.
                    if (temp in 1..(duration - 1)) {
                        progress = temp
                        handler.sendEmptyMessage(88)
                        sleep(500)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Holds the fragment weakly, so the loop stops once the fragment is collected, once
     * lyricRunning is false, or when an interrupt lands during sleep.
     */
    private inner class LyricThread(fragment: MainLeftPlayerFragment, service: MusicService) :
        Thread() {
        private var currentMusic: Music? = null
        private val fragmentRef: WeakReference<MainLeftPlayerFragment>
        private val lyricFetcher: LyricFetcher
        /**
         * Releases the fetcher too, so stopping the thread from onDestroyView also frees what
         * LyricFetcher holds.
         */
        override fun interrupt() {
            super.interrupt()
            lyricFetcher.release()
        }

        override fun run() {
            while (fragmentRef.get()?.lyricRunning == true) {
                try {
                    sleep(400)
                } catch (e: InterruptedException) {
                    break
                }
                val music = PlayerHelper.getCurrentMusic()
                // Compares by reference, so a new Music instance for the same song still counts as
                // a change. On a change the fetcher is updated and that round posts nothing.
                if (currentMusic !== music) {
                    currentMusic = music
                    lyricFetcher.updateMusic(music)
                    continue
                }
                fragmentRef.get()?.postLyricUpdate(lyricFetcher.getCurrentLyric())
            }
        }

        init {
            fragmentRef = WeakReference(fragment)
            lyricFetcher = LyricFetcher(service)
        }
    }

    /**
     * The bar is disabled, so it only displays progress. When the duration is 0 or less, max
     * becomes 1000 and progress 0; a position outside 1..duration-1 also starts the bar at 0.
     */
    @SuppressLint("CheckResult")
    private fun setUpSeekBar() {
        DFLog.d("MainLeftPlayerFragment","setUpSeekBar")
        binding.seekbar.isEnabled = false
        val music = PlayerHelper.getCurrentMusic()
        duration = music?.duration?.toInt() ?: 0
        DFLog.d("MainLeftPlayerFragment","duration:$duration")
        val temp = PlayerHelper.getCurrentPosition()
        DFLog.d("MainLeftPlayerFragment","temp:$temp")
        progress = if (temp in 1..(duration - 1)) temp else 0
        DFLog.d("MainLeftPlayerFragment","currentTime:$progress")
        // This first assignment is replaced by one of the two branches below: the duration itself
        // when it lies in 1 until Int.MAX_VALUE, otherwise 1000.
        binding.seekbar.max = duration
        if (duration in 1..<Int.MAX_VALUE) {
            binding.seekbar.max = duration
        } else {
            binding.seekbar.max = 1000
        }
        if (progress in 1..(duration - 1)) {
            binding.seekbar.progress = progress
        } else {
            binding.seekbar.progress = 0
        }
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires on programmatic changes too, with fromUser false, which is how each
            // ProgressThread update also moves the lyric view to the new position.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this@MainLeftPlayerFragment.progress = progress
                binding.lrcView.seekTo(progress, true, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun updatePlayButton() {
        val playing = PlayerHelper.isPlaying()
        if (playing) binding.playbarPlay.setImageResource(R.drawable.ic_pause_dark) else binding.playbarPlay.setImageResource(
            R.drawable.ic_play_dark
        )
    }

    private fun updateSeekBarProgress() {
        binding.seekbar.progress = progress
    }

    private fun updateSongInfo() {
        val music = PlayerHelper.getCurrentMusic()
        DFLog.d("BottomActionBarFragment","updateSong()")
        binding.songTitle.text = music?.title
        binding.songArtist.text = music?.artist
        // The Music object itself is the Glide model; covermusic shows while loading and on
        // failure.
        Glide.with(this)
            .load(music)
            .centerCrop().placeholder(R.drawable.covermusic).error(R.drawable.covermusic).dontAnimate()
            .into(binding.ivCover as ImageView)
    }

    /**
     * Skipped when the play state is 2, except on the first call. The lyric load and the thread
     * start are posted 50 ms later through the handler, while the song info and the seek bar are
     * refreshed at once. If no service is available, no thread starts and a later call tries
     * again.
     */
    override fun onMetaChanged() {
        super.onMetaChanged()
        if (PlayerHelper.getPlayState() != 2 || firstLoad) {
            handler.postDelayed(
                {
                    val music = PlayerHelper.getCurrentMusic()
                    loadLyric(music, Uri.EMPTY, false)
                },
                50
            )
            handler.postDelayed(
                {
                    if (lyricThread == null) {
                        lyricRunning = true
                        val service = PlayerHelper.getService()
                        if (service != null) {
                            lyricThread = LyricThread(this, service)
                            lyricThread!!.start()
                        }
                    }
                },
                50
            )
            firstLoad = false
            updateSongInfo()
            setUpSeekBar()
        }
    }

    fun openPlayActivity() {
        val intent = Intent(requireContext(), PlayActivity::class.java)
        // The extras are an empty Bundle, and the start is skipped when the host activity is
        // missing or destroyed.
        intent.putExtras(Bundle())
        val activity = this.activity
        if (activity != null && !activity.isDestroyed) {
            activity.startActivity(intent)
        }
    }

    @OnHandleMessage
    fun handleInternal(msg: Message) {
        if (msg.what == 88) {
            updateSeekBarProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentTag = MainLeftPlayerFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainLeftBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener returns the detector's result, so the touch is consumed whenever the
        // detector handles it.
        gestureDetector = GestureDetector(requireContext(), GestureListener(this))
        binding.actionbarRoot.setOnTouchListener { v: View?, event: MotionEvent ->
            gestureDetector.onTouchEvent(
                event
            )
        }
        val clickListener = ControlButtonListener(App.getApp())
        binding.playbarPrev.setOnClickListener(clickListener)
        binding.playbarPlay.setOnClickListener(clickListener)
        binding.playbarNext.setOnClickListener(clickListener)
        binding.lrcView.setHighLightColor(Color.WHITE)
    }

    override fun onPlayStateChange() {
        super.onPlayStateChange()
        updatePlayButton()
    }

    /**
     * Inside run, lyricRunning and lyricThread resolve to the fragment's fields. The flag is
     * cleared first so the loop ends, interrupt then wakes its sleep and releases the fetcher, and
     * nulling the field lets a later onMetaChanged build a new thread.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lyricThread?.run {
            lyricRunning = false
            interrupt()
            lyricThread = null
        }
        lyricDisposable?.dispose()
    }

    /**
     * A data change is handled the same way as a meta change.
     */
    override fun onDataChanged() {
        super.onDataChanged()
        onMetaChanged()
    }

    override fun onResume() {
        super.onResume()
        progressThread = ProgressThread()
        progressThread?.start()
    }

    /**
     * The interrupt wakes a sleeping ProgressThread early so it rechecks isResumed sooner.
     */
    override fun onPause() {
        super.onPause()
        progressThread?.interrupt()
    }

    /**
     * Once the service is bound, the song, lyrics, seek bar and play button are all refreshed.
     */
    override fun onServiceConnected(service: MusicService) {
        super.onServiceConnected(service)
        onMetaChanged()
        onPlayStateChange()
    }

      /**
       * A nested class, not inner, that reaches the fragment through a weak reference, so the
       * detector does not keep the fragment alive. Every callback returns true.
       */
      class GestureListener(fragment: MainLeftPlayerFragment) :
        GestureDetector.SimpleOnGestureListener() {
        private val fragmentRef: WeakReference<MainLeftPlayerFragment> = WeakReference(fragment)

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return true
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onContextClick(e: MotionEvent): Boolean {
            DFLog.d("BottomActionBarFragment","onContextClick")
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            DFLog.d("BottomActionBarFragment","onDoubleTap")
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            DFLog.d("BottomActionBarFragment","onDoubleTapEvent")
            return true
        }

        /**
         * Returning true here lets GestureDetector keep tracking the gesture, so flings and
         * confirmed taps are detected.
         */
        override fun onDown(e: MotionEvent): Boolean {
            DFLog.d("BottomActionBarFragment","onDown")
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            DFLog.d("MainLeftPlayerFragment","onFling")
            // The lyric view is not toggled in landscape
            if (fragmentRef.get()?.requireContext()?.let { isLandscape(it) } == true) {
                return true
            }
            fragmentRef.get()?.toggleLyricView()
            return true
        }

        /**
         * Fires only once the detector has ruled out a double tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            DFLog.d("BottomActionBarFragment","onSingleTapConfirmed")
            fragmentRef.get()?.openPlayActivity()
            return true
        }

        companion object {
            private val threshold = ScreenUtil.dp2px(App.getApp(), 10f)
        }
    }
}

/*
 * Hosts the main screen: a category page and a left player panel, with other pages stacked into
 * one container by adding the new fragment and hiding the one under it. currentFragment and
 * previousFragment record that stack, so broadcasts and switchFragment can show the hidden page
 * and remove the top one. MainReceiver turns app-wide action strings into these page switches,
 * mirror-layout changes and APK installs. onCreate also registers USB-disk callbacks and collects
 * MusicFileUtil.pathFlow to drive a circular scan progress bar, while scanAllFile clears the
 * shared MusicFileUtil lists before each full scan. onCreate must run before any broadcast
 * arrives, because binding and categoryFragment are lateinit.
 */
package cn.mellator.dofunmusic.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import adapter.CategoryPagerAdapter
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.misc.CustomCover
import cn.mellator.dofunmusic.databinding.ActivityMainBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.misc.handler.MsgHandler
import cn.mellator.dofunmusic.misc.handler.OnHandleMessage
import cn.mellator.dofunmusic.misc.receiver.ExitReceiver
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.ui.activity.base.ActivityTracker
import cn.mellator.dofunmusic.ui.activity.base.BaseMusicActivity
import cn.mellator.dofunmusic.ui.dialog.ScanDialog
import cn.mellator.dofunmusic.ui.fragment.AboutFragment
import cn.mellator.dofunmusic.ui.fragment.BaseListFragment
import cn.mellator.dofunmusic.ui.fragment.CategoryFragment
import cn.mellator.dofunmusic.ui.fragment.ChildHolderFragment
import cn.mellator.dofunmusic.ui.fragment.FolderScanFragment
import cn.mellator.dofunmusic.ui.fragment.MainLeftPlayerFragment
import cn.mellator.dofunmusic.ui.fragment.PictureSearchOnlineFragment
import cn.mellator.dofunmusic.ui.fragment.RequestLyricDetailsFragment
import cn.mellator.dofunmusic.ui.fragment.SettingFragment
import cn.mellator.dofunmusic.ui.fragment.SongLabelFragment
import cn.mellator.dofunmusic.ui.fragment.SpecifiedDirectoryFragment
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.UDiskCallback
import cn.mellator.dofunmusic.util.ReadUDiskUtil
import cn.mellator.dofunmusic.util.ScreenUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import cn.mellator.dofunmusic.util.UpdateChecker
import com.bumptech.glide.Glide
import com.soundcloud.android.crop.Crop
import com.tencent.mars.xlog.DFLog
import cache.CacheDirUtil
import listener.BackListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import base.BaseFragment
import java.io.File
import java.lang.ref.WeakReference

/**
 * The UDiskCallback methods near the end react to USB disks; the callback is registered with
 * ReadUDiskUtil in onCreate and released in onDestroy.
 */
class MainActivity : BaseMusicActivity() ,View.OnClickListener ,BackListener, UDiskCallback{
    companion object {
        init {
            ScreenUtil.dp2px(App.getApp(), 108f)
        }

        //用于启动MainActivity
        fun start(activity: Activity, pageName: String?) {
            // pageName travels as an extra; readIntent acts only on the value folder_scan, so any
            // other value opens the default screen.
            val starter = Intent(activity, MainActivity::class.java)
            starter.putExtra("pageName", pageName)
            activity.startActivity(starter)
        }
    }

    private val pagerAdapter by lazy {
        CategoryPagerAdapter(supportFragmentManager)
    }
    private lateinit var categoryFragment: CategoryFragment
    /**
     * currentFragment is the page on top of the container, and previousFragment is the page hidden
     * under it that restoreLastFragment shows again.
     */
    private var currentFragment: BaseFragment? = null
    private var previousFragment: Fragment? =null
    private lateinit var childHolderFragment: ChildHolderFragment
    private lateinit var  songLabelFragment: SongLabelFragment
    private lateinit var requestLyricDetailsFragment: RequestLyricDetailsFragment
    private lateinit var searchOnlineFragment: PictureSearchOnlineFragment
    private lateinit var settingFragment: SettingFragment
    private lateinit var aboutFragment: AboutFragment
    private lateinit var eqFragment: EqualizerFragment
    private lateinit var folderScanFragment: FolderScanFragment
    private lateinit var specifiedDirectoryFragment: SpecifiedDirectoryFragment
    private lateinit var mainLeftPlayerFragment: MainLeftPlayerFragment

    /**
     * Scan progress state for the pathFlow collector: scanCount is the highest
     * MusicFileUtil.scanCount seen so far, progressStep is the per-file increment (or the file
     * counter when there is one path), and totalProgress is the percentage shown when there are
     * several paths.
     */
    private var progressStep = 0f
    private var totalProgress = 0f
    private var scanCount = 0
    /**
     * The USB-detach prompt. It is non-null while it exists and is cleared by its dismiss
     * listener, so onDeviceDetached never stacks a second one.
     */
    private var dialog: ScanDialog? = null
    /**
     * Carries the delayed readIntent posts and the message codes that handleInternal switches on.
     */
    private val handler by lazy { MsgHandler(this) }
    private val receiver by lazy { MainReceiver(this) }
    private lateinit var binding: ActivityMainBinding
    /**
     * Stays null until mirror mode is first applied, either in onCreate or by the mirror-mode
     * broadcast.
     */
    private var normalConstraintSet: ConstraintSet? = null
    private var mirrorConstraintSet: ConstraintSet? = null
    private var rootLayout: ConstraintLayout? = null


    /**
     * Keeps the APK path across the trip to the unknown-sources settings page, so request code 2
     * in onActivityResult can install it afterwards.
     */
    private var pendingInstallPath: String? = null

    /**
     * Holds the activity only through a WeakReference, so the registered receiver does not keep a
     * destroyed activity alive. Once the reference is cleared, every branch does nothing.
     */
    class MainReceiver(mainActivity: MainActivity) : BroadcastReceiver() {
        private val activityRef: WeakReference<MainActivity> = WeakReference(mainActivity)
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action = intent.action
            // Null or empty actions are dropped before the activity is looked up.
            if (action.isNullOrEmpty()) return
            val activity = activityRef.get() ?: return
            // Actions registered in onCreate that have no branch here, such as the show-dialog and
            // dismiss-dialog ones, pass through without effect.
            when (action) {
                // 安装App
                "remix.myplayer.ACTION.DOWNLOAD_COMPLETE" -> {
                    // 接收下载完成的广播
                    val filePath = intent.getStringExtra("file_path")
                    // file_path must be present. installPackage then records it and either
                    // installs it or sends the user to the unknown-sources setting.
                    activity.installPackage(context, filePath!!)
                }
                "back_to_last_tab" -> {
                    activityRef.get()?.restoreLastFragment()
                }
                "jump_to_song_label" -> {
                    intent.getParcelableExtra<Music>("song_data")?.let { it1 -> activityRef.get()?.showSongLabelFragment(it1) }
                }
                // 从歌词界面返回到标签界面
                "back_lyric_to_label" ->{
                    activityRef.get()?.backToSongLabelFromLyric()
                }
                // 从图片搜索界面返回到标签界面
                "back_search_to_label" ->{
                    activityRef.get()?.backToSongLabelFromSearch()
                }
                "remix.myplayer.ACTION_MIRROR_MODE" ->{
                    // A missing extra defaults to false, which applies the normal layout.
                    val mirrorModeOpen = intent.getBooleanExtra("mirror_mode_on_off", false)
                    // Both ConstraintSets are rebuilt from the two layout resources on every
                    // broadcast. Calling beginDelayedTransition before applyTo animates the swap
                    // between them.
                    activity.normalConstraintSet = ConstraintSet()
                    activity.mirrorConstraintSet = ConstraintSet()
                    activity.rootLayout = activity.binding.root
                    activity.normalConstraintSet!!.clone(activity, R.layout.fragment_main)
                    activity.mirrorConstraintSet!!.clone(activity, R.layout.fragment_main_mirror)
                    TransitionManager.beginDelayedTransition(activity.rootLayout!!)
                    if (mirrorModeOpen) {
                        activity.mirrorConstraintSet!!.applyTo(activity.rootLayout)
                    } else {
                        activity.normalConstraintSet!!.applyTo(activity.rootLayout)
                    }
                }

                // 跳转到图片搜索界面
                "jump_to_search_pic_online" ->{
                    intent.getParcelableExtra<Music>("song_data")?.let { it1 -> activityRef.get()?.showSearchOnlineFragment(it1) }
                }
                // 跳转到请求歌词详情界面
                "jump_to_request_song_lyric" ->{
                    val arrayList: ArrayList<String>? = intent.getStringArrayListExtra("song_lyric_data")
                    val music: Music? = intent.getParcelableExtra("song_data")
                    // The lyric page opens only when the lyric list is present; the Music passed
                    // with it may be null.
                    arrayList?.let {
                        activityRef.get()?.showRequestLyricFragment(it, music)
                    }
                }
            }
        }
    }


    /**
     * Shows the hidden page and removes the top one. Both references must already have been set by
     * one of the show calls below.
     */
    fun restoreLastFragment(){
        supportFragmentManager.beginTransaction().show(previousFragment!!).remove(currentFragment!!).commit()
    }

    /**
     * The search page was opened over the song label page, so going back shows the label page and
     * removes the search page. previousFragment is reset to the category page, so a later
     * back_to_last_tab returns there.
     */
    fun backToSongLabelFromSearch(){
        previousFragment = categoryFragment
        supportFragmentManager.beginTransaction().show(songLabelFragment).remove(searchOnlineFragment).commit()
        currentFragment = songLabelFragment
    }

    fun backToSongLabelFromLyric(){
        previousFragment = categoryFragment
        supportFragmentManager.beginTransaction().show(songLabelFragment).remove(requestLyricDetailsFragment).commit()
        currentFragment = songLabelFragment
    }

    fun showSongLabelFragment(song: Music){
        // A new SongLabelFragment is created on each call. The page it hides is previousFragment,
        // which defaults to the category page; a label opened from the child holder page hides
        // that page instead.
        songLabelFragment = SongLabelFragment.newInstance(song)
        if(previousFragment==null){
            previousFragment = categoryFragment
        }
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, songLabelFragment).hide(previousFragment!!).commit()
        currentFragment = songLabelFragment
    }

    fun showSearchOnlineFragment(song: Music){
        // Always opened over the song label page, which becomes previousFragment so
        // restoreLastFragment can return to it.
        searchOnlineFragment = PictureSearchOnlineFragment.newInstance(song)
        previousFragment = songLabelFragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, searchOnlineFragment).hide(previousFragment!!).commit()
        currentFragment = searchOnlineFragment
    }

    fun showRequestLyricFragment(lyric:ArrayList<String>,music: Music?){
        // Like the search page, this page sits over the song label page, and
        // backToSongLabelFromLyric removes it.
        requestLyricDetailsFragment = RequestLyricDetailsFragment.newInstance(lyric, music)
        previousFragment = songLabelFragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, requestLyricDetailsFragment).hide(previousFragment!!).commit()
        currentFragment = requestLyricDetailsFragment
    }

    fun showFolderScanFragment(){
        // The settings sub-pages are stacked without touching currentFragment or previousFragment.
        // switchFragment closes them by code: 7 settings, 8 about, 9 folder scan, 10 specified
        // directory, 12 equalizer.
        folderScanFragment = FolderScanFragment()
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, folderScanFragment).hide(settingFragment).commit()
    }

    fun showEqFragment(){
        // Opened over the settings page, which switchFragment shows again when it is given return
        // code 7.
        eqFragment = EqualizerFragment()
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, eqFragment).hide(settingFragment).commit()
    }
    fun showSpecifiedDirectoryFragment(){
        // Stacks a third level over the folder scan page; switchFragment(10, 9) returns to that
        // page.
        specifiedDirectoryFragment = SpecifiedDirectoryFragment()
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, specifiedDirectoryFragment).hide(folderScanFragment).commit()
    }
    fun showChildHolderFragment(position: Int, paragraph: String?, url: String?){
        // previousFragment becomes the new child holder page itself, so a song label opened from
        // it hides this page. Closing it with code 6 resets previousFragment to the category page.
        childHolderFragment = ChildHolderFragment.newInstance(position, paragraph, url)
        previousFragment = childHolderFragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, childHolderFragment).hide(categoryFragment).commit()
    }

    fun showSettingFragment(){
        settingFragment = SettingFragment()
        // A fresh SettingFragment is created on each call and hides the category page, which
        // switchFragment shows again for any return code other than 7 or 9.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, settingFragment).hide(categoryFragment).commit()
    }

    fun showAboutFragment(){
        aboutFragment = AboutFragment()
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, aboutFragment).hide(settingFragment).commit()
    }

    // targetFragment 为要关闭的页面，fragmentIdentify 为要返回显示的页面
    override fun switchFragment(targetFragment: Int, fragmentIdentify: Int?) {
        // For example, switchFragment(10, 9) removes the specified-directory page and shows the
        // folder scan page again, while switchFragment(7, null) removes settings and shows the
        // category page. Unknown closing codes fall back to the child holder page, and unknown
        // return codes fall back to the category page.
        val closingFragment:BaseFragment? = when(targetFragment){
            6 -> {
                previousFragment = categoryFragment
                childHolderFragment
            }
            7 -> settingFragment
            8 -> aboutFragment
            9 -> folderScanFragment
            10 ->specifiedDirectoryFragment
            12 ->eqFragment
            else -> childHolderFragment
        }

        val returnFragment: BaseFragment? = when(fragmentIdentify){
            7 -> settingFragment
            9 -> folderScanFragment
            else -> categoryFragment
        }
        supportFragmentManager.beginTransaction().show(returnFragment!!).remove(closingFragment!!)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Announces startup with an app broadcast; onDestroy sends the matching EXIT action.
        sendBroadcast(Intent().apply {
            action = "cn.mellator.dofunmusic.action.START"
        })
        UpdateChecker.check(false)
        //取消状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the saved mirror setting is on, the inflated root is cloned as the normal set and
        // the mirror layout is applied at startup. Later toggles come through the receiver.
        if (SettingsUtil.getBoolean(this, "Setting","mirror_mode_on_off", false)) {
            normalConstraintSet = ConstraintSet()
            mirrorConstraintSet = ConstraintSet()
            rootLayout = binding.root
            normalConstraintSet!!.clone(rootLayout)
            mirrorConstraintSet!!.clone(this, R.layout.fragment_main_mirror)
            TransitionManager.beginDelayedTransition(rootLayout!!)
            // 设置镜像模式
            mirrorConstraintSet!!.applyTo(rootLayout)
        }

        // Registers this activity for disk mount and detach callbacks; onDestroy unregisters the
        // helper's receiver.
        ReadUDiskUtil.getInstance(this).registerCallback(this)

        val intentFilter = IntentFilter().apply {
            addAction("remix.myplayer.ACTION.DOWNLOAD_COMPLETE")
            addAction("remix.myplayer.ACTION_SHOW_DIALOG")
            addAction("remix.myplayer.ACTION_DISMISS_DIALOG")
            addAction("jump_to_song_label")
            addAction("back_to_last_tab")
            addAction("jump_to_request_song_lyric")
            addAction("jump_to_search_pic_online")
            addAction("back_lyric_to_label")
            addAction("back_search_to_label")
            addAction("remix.myplayer.ACTION_MIRROR_MODE")
        }
        // Registered through BroadcastUtil and unregistered with the same helper in onDestroy.
        BroadcastUtil.registerReceiver(receiver, intentFilter)

        // 注册Fragment
        val fm = supportFragmentManager
        // Flushes any queued transactions, so the replace below acts on the container's current
        // contents.
        fm.executePendingTransactions()

        categoryFragment = CategoryFragment()
        mainLeftPlayerFragment = MainLeftPlayerFragment()
        // commitAllowingStateLoss lets this commit go ahead even if state has already been saved.
        // After a recreate, a fresh CategoryFragment replaces whatever the container held.
        fm
            .beginTransaction()
            .replace(R.id.fragment_container,
                categoryFragment)
            .replace(R.id.main_left_player_holder, mainLeftPlayerFragment)
            .commitAllowingStateLoss()

        MultiChoice.setEnabled(false)

        // The same asset font is used for both the number and the percent sign of the small
        // progress view.
        val font = Typeface.createFromAsset(assets, "fonts/BicubikRegular.woff.ttf")
        with(binding.layoutSmallProgress){
            tvProgress.typeface = font
            tvPercent.typeface = font
            circularProgressBar.progressMax = 100f
            circularProgressBar.progress = 0F
            // Shows only the integer part of the progress, so 37.5 is displayed as 37.
            circularProgressBar.onProgressChangeListener = { progress ->
                binding.layoutSmallProgress.tvProgress.text=progress.toInt().toString()
            }
        }

        launch {
            // Each emitted string is a file path reached by the scanner. collectLatest cancels the
            // previous block if a new path arrives before it finishes, and nothing is drawn until
            // musicFiles has entries and the path is non-blank.
            MusicFileUtil.pathFlow.collectLatest {
                if(MusicFileUtil.musicFiles.isNotEmpty() && it.isNotBlank()){
                    // With several scan paths, each path owns an equal share of 100. For example,
                    // with 4 paths and 200 files, each file adds 100/4/200 = 0.125, and a path
                    // equal to the first listed file sets progress to 100/4*scanCount, which is 50
                    // when scanCount is 2.
                    if (MusicFileUtil.scanPaths.size>1){
                        // A higher MusicFileUtil.scanCount means scanning has moved on to another
                        // path, so the step is reset.
                        if (scanCount <MusicFileUtil.scanCount){
                            scanCount = MusicFileUtil.scanCount
                            progressStep = 0f
                        }
                        if (MusicFileUtil.musicFiles.first().absolutePath == it){
                            progressStep = 100f/MusicFileUtil.scanPaths.size*scanCount
                            totalProgress = progressStep
                        }else {
                            progressStep = 100f/MusicFileUtil.scanPaths.size/MusicFileUtil.musicFiles.size
                            // The ceiling is 100/scanPaths.size*scanCount, so any increment that
                            // would push totalProgress past the share of the paths counted so far
                            // is skipped.
                            if (totalProgress + progressStep>100f/MusicFileUtil.scanPaths.size*scanCount){
                                return@collectLatest
                            }else{
                                totalProgress += progressStep
                            }
                        }
                        with(binding.layoutSmallProgress){
                            circularProgressBar.progress = totalProgress
                        }

                        DFLog.d("MainActivity", "progress:$progressStep")
                        DFLog.d("MainActivity", "size:${MusicFileUtil.musicFiles.size}")
                    }else {
                        // With a single path, reaching the first listed file sets the bar to 100.
                        // Otherwise progressStep counts files and the bar shows count/size*100;
                        // for example, 50 of 200 files gives 25.
                        if (MusicFileUtil.musicFiles.first().absolutePath == it){
                            progressStep = 100f
                            with(binding.layoutSmallProgress){
                                circularProgressBar.progress = progressStep
                            }
                        }else{
                            progressStep++
                            with(binding.layoutSmallProgress){
                                circularProgressBar.progress = progressStep/MusicFileUtil.musicFiles.size*100
                            }
                        }
                        DFLog.d("MainActivity", "progress:$progressStep")
                        DFLog.d("MainActivity", "size:${MusicFileUtil.musicFiles.size}")
                        DFLog.d("MainActivity", "string:$it")
                    }
                }
            }
        }

        autoScanOnStart()
    }


    private fun autoScanOnStart(){
        // Both settings default to off and 0, so an automatic startup scan happens only when it is
        // enabled and the mode is 0.
        val isStartScan = SettingsUtil.getBoolean(App.getApp(), "Setting", "is_start_scan", false)
        val startScanMode = SettingsUtil.getInt(App.getApp(), "Setting", "start_scan_mode", 0)
        if (isStartScan && startScanMode==0) {
            scanAllFile()
        }
    }

    private fun readIntent(){
        // The play screen's scan buttons ask for the folder scan page, which opens over the
        // settings page it returns to; the extra is read once.
        if (intent.getStringExtra("pageName") == "folder_scan") {
            // Removing the extra matters because both onServiceBound and onResume post readIntent;
            // without it, the pages would be stacked twice.
            intent.removeExtra("pageName")
            // Settings must be added first, because showFolderScanFragment hides settingFragment,
            // which is lateinit and would otherwise be uninitialized.
            showSettingFragment()
            showFolderScanFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver and the disk callback registered in onCreate, then sends the EXIT
        // action that pairs with START.
        receiver.let {
            BroadcastUtil.unregisterReceiver(receiver)
        }
        ReadUDiskUtil.getInstance(this).unregisterReceiver()
        sendBroadcast(Intent().apply {
            action = "cn.mellator.dofunmusic.action.EXIT"
        })
    }

    /**
     * 捕获返回事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back only opens a confirmation dialog, and the key event is still passed on to
            // super. onBackPressed is empty below, so back never finishes the activity without
            // this dialog.
            KeyEvent.KEYCODE_BACK -> {
                ScanDialog(this).setContent(getString(R.string.dialog_negative))
                    .setYesButton(listener = object : ScanDialog.ConfirmListener {
                        override fun onConfirm() {
                            // The first list fragment with history goes back one level instead
                            // of finishing; the exit broadcast and finish run only when none can
                            // go back.
                            var isHandledByFragments = false
                            //分别在各个Fragment中查找回退栈
                            val fragments = supportFragmentManager.fragments
                            for (fragment in fragments) {
                                if (fragment is BaseListFragment<*, *>) {
                                    val multiChoice = fragment.multiChoice
                                    if (multiChoice.canGoBack()) {
                                        isHandledByFragments = true
                                        multiChoice.goBack()
                                        break
                                    }
                                }
                            }

                            if (!isHandledByFragments) {
                                DFLog.d("MainActivity", "发送Exit广播")
                                // setComponent targets ExitReceiver explicitly, so the exit
                                // broadcast is delivered to that class in this package.
                                sendBroadcast(Intent("remix.music.EXIT").setComponent(ComponentName(this@MainActivity, ExitReceiver::class.java)))
                                finish()
                            }
                        }
                    }).show()
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // singleTask: a later start (e.g. MainActivity.start) arrives here and is read like the first.
        setIntent(intent)
        readIntent()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        //刷新列表
        if (isRefreshNeeded) {
            // isRefreshNeeded comes from the base class. It triggers the same delayed readIntent
            // and playback refresh as onServiceBound, then is cleared so the refresh runs once per
            // request.
            handler.postDelayed({ this@MainActivity.readIntent() }, 500)
            handler.post { onPlaybackReset() }
            isRefreshNeeded = false
        }
    }

    public override fun onStateRefresh() {
        super.onStateRefresh()
    }

    public override fun onUsbPermissionResult() {
    }

    override fun onPlaybackReset() {
        super.onPlaybackReset()
        PlayerHelper.getCurrentMusic()
    }

    override fun onServiceBound(service: MusicService) {
        super.onServiceBound(service)
        // Once the service is bound, the launch intent is read after 500 ms on the handler and the
        // playback view is refreshed right away.
        handler.postDelayed({ this@MainActivity.readIntent() }, 500)
        handler.post { onPlaybackReset() }
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
    }

    override fun onDeviceMounted() {
        DFLog.d("MainActivity", "u盘连接")
        // A mounted disk starts a U-disk scan in a coroutine, passing the label string given here.
        launch { MusicFileUtil.scanUDisk(this@MainActivity, "u disk mounted") }
    }

    override fun onToBeDetachDeviceCallBack() {
        launch {
            var needRefreshDB = false
            // 若当前播放文件不在内部存储（来自u盘），则发送控制命令并重置播放器
            val music: Music? =
                PlayerHelper.getCurrentMusic()
            // A current song whose path lies outside the external storage root is treated as
            // coming from the disk. In that case a cmd broadcast with Control 4 is sent and the
            // player is reset before the disk goes away.
            if (music != null && music.path != null &&
                !music.path!!.startsWith(Environment.getExternalStorageDirectory().absolutePath)
            ) {
                needRefreshDB = true
            }

            if (needRefreshDB) {
                BroadcastUtil.sendBroadcast(Intent("remix.myplayer.cmd").putExtra("Control", 4))
                PlayerHelper.getPlayer()?.reset()
            }
        }
    }

    override fun onBackPressed() {
        // 屏蔽默认的返回行为
    }

    private fun installPackage(context: Context, filePath: String?) {
        // Empty paths, or a repeat of the path already pending, leave pendingInstallPath
        // unchanged.
        if (!TextUtils.isEmpty(filePath) && filePath != pendingInstallPath) {
            // 标记加入队列
            pendingInstallPath = filePath
        }
        // On Android O and later, installing needs the unknown-sources permission. Without it,
        // this package's settings page opens with request code 2, and onActivityResult installs
        // pendingInstallPath when the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O之上需要动态申请权限
            if (context.packageManager.canRequestPackageInstalls()) {
                BroadcastUtil.installApk(context, filePath)
            } else {
                startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + packageName)), 2)
            }
        } else {
            BroadcastUtil.installApk(context, filePath)
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // extra_needRecreate wins and sends 102, which recreates the activity. Otherwise
            // extra_needRefreshAdapter clears Glide's memory cache and sends 100 to refresh the
            // list adapters.
            1 ->{
                data?.let{
                    val needRefresh = it.getBooleanExtra("extra_needRecreate", false)
                    if(needRefresh){
                        handler.sendEmptyMessage(102)
                    }else {
                        val needRefreshAdapter = it.getBooleanExtra("extra_needRefreshAdapter", false)
                        if (needRefreshAdapter) {
                            Glide.get(this).clearMemory()
                            handler.sendEmptyMessage(100)
                        } else {
                            it.getBooleanExtra("extra_needRefreshLibrary", false)
                        }
                    }
                }
            }
            2 ->{
                if (resultCode == Activity.RESULT_OK){
                    // The permission is checked again, because an OK result from the settings page
                    // does not prove it was granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()){
                        return
                    }
                    BroadcastUtil.installApk(this, pendingInstallPath)
                }
            }
            Crop.REQUEST_CROP, Crop.REQUEST_PICK ->{
                // The CustomCover is read from the activity's own intent, not from the result
                // data. Without it, or on a result other than OK, nothing happens.
                val customCover = intent.getParcelableExtra<CustomCover>("cover") ?: return
                val key = customCover.model.key.toLong()
                if (resultCode != RESULT_OK)
                    return
                //裁剪
                if (requestCode == Crop.REQUEST_PICK) {
                    // In the pick step, the chosen image is cropped square into a thumbnail cache
                    // subfolder chosen by type (1 album, 2 artist, anything else playlist), named
                    // from BroadcastUtil.hashName of the key. The cropped image then returns under
                    // REQUEST_CROP.
                    val dir = "thumbnail/" + when (customCover.type) {
                        1 -> "album"
                        2 -> "artist"
                        else -> "playlist"
                    }
                    val cacheDir = CacheDirUtil.getDirectory(this, dir)
                    if (!cacheDir.exists() && !cacheDir.mkdirs()) return
                    //使用裁剪过的图片
                    val dest = Uri.fromFile(File(cacheDir, BroadcastUtil.hashName("" + key) + ".jpg"))
                    Crop.of(data?.data, dest).asSquare().start(this)
                } else {
                    // In the crop step, only a non-empty output path with a key other than -1 goes
                    // on. After 500 ms, the image memory cache is cleared, the player is updated
                    // and the lists are refreshed with message 100.
                    if (data == null) return
                    val result = Crop.getOutput(data) ?: return
                    if (TextUtils.isEmpty(result.encodedPath) || key == -1L) {
                        return
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        Glide.get(this@MainActivity).clearMemory()
                        onPlayerUpdate()
                        handler.sendEmptyMessage(100)
                    }, 500)

                }
            }
        }
    }

    @OnHandleMessage
    fun handleInternal(msg: Message) {
        // Codes 100 and 101 both call notifyDataSetChanged on the adapter of every
        // BaseListFragment present, and 102 recreates the activity.
        when (msg.what) {
            100 -> {
                val frags = supportFragmentManager.fragments
                for (fragment in frags) {
                    if (fragment is BaseListFragment<*, *>) {
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }
            101 -> {
                val frags = supportFragmentManager.fragments
                for (fragment in frags) {
                    if (fragment is BaseListFragment<*, *>) {
                        fragment.adapter.notifyDataSetChanged()

                    }
                }
            }
            102 -> recreate()
        }
    }

    override fun onPlayerUpdate() {
        super.onPlayerUpdate()
    }

    private fun scanAllFile(){
        lifecycleScope.launch {
            binding.layoutSmallProgress.root.visibility = View.VISIBLE
            // The shared lists are cleared first, so the pathFlow collector computes progress from
            // this scan only. The small progress layout is visible while scanAllPath runs, then it
            // is hidden and totalProgress is reset for the next scan.
            MusicFileUtil.musicFiles.clear()
            MusicFileUtil.scanPaths.clear()
            MusicFileUtil.scanAllPath(this@MainActivity)
            with( binding.layoutSmallProgress){
                circularProgressBar.progress = 0F
            }
            binding.layoutSmallProgress.root.visibility = View.GONE
            totalProgress = 0f
        }
    }

    override fun onDeviceDetached() {
        DFLog.d("MainActivity","u盘断开")
        // If no prompt exists, one is built on the currently tracked activity and offers a full
        // rescan, which resets scanCount and progressStep first. Any exception while building it
        // is printed. If a prompt exists and belongs to the current activity, it is dismissed, and
        // its listener clears the reference; otherwise the reference is simply dropped.
        if(dialog==null){
            try {
                dialog = ScanDialog(ActivityTracker.getInstance().getCurrentActivity()!!)
                    .setContent(getString(R.string.dialog_title))
                    .setExplain(getString(R.string.dialog_content_explain))
                    .setYesButton(getString(R.string.dialog_yes), object : ScanDialog.ConfirmListener{
                        override fun onConfirm() {
                            scanCount = 0
                            progressStep = 0f
                            scanAllFile()
                        }
                    })
                dialog?.show()
                dialog?.setOnDismissListener { dialog = null }
            }catch (e: Exception){
                e.printStackTrace()
            }
        } else {
            val activity = ActivityTracker.getInstance().getCurrentActivity()
            if (activity == dialog?.ownerActivity) {
                dialog?.run {
                    if (this.isShowing)
                        this.dismiss()
                }
            }
            else {
                dialog = null
            }
        }
    }
}

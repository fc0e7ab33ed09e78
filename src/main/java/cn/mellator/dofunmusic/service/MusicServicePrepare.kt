/*
 * Prepares one song for playback. Songs with no path are skipped, and playback stops early when
 * audio focus is requested and refused. Otherwise it resets the shared player, sets its data
 * source on the IO dispatcher and starts asynchronous preparation.
 */
package cn.mellator.dofunmusic.service

import android.media.AudioManager
import android.text.TextUtils
import androidx.media.AudioManagerCompat
import cn.mellator.dofunmusic.db.room.model.Music
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MusicService.prepareSong(song: Music?, requestFocus: Boolean) {
    DFLog.d("MusicService", "准备播放: %s", song)
    // isEmpty is also true for null, so a null song ends here too.
    if (TextUtils.isEmpty(song?.path)) {
        return
    }
    if (requestFocus) {
        // 请求音频焦点，否则直接返回
        audioFocus =
            AudioManagerCompat.requestAudioFocus(
                manager,
                focusRequest
            ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        if (!audioFocus) {
            return
        }
    }
    preparing = false
    mediaPlayer().reset()
    withContext(Dispatchers.IO) {
        song?.path?.let { mediaPlayer().setDataSource(it) }
    }
    mediaPlayer().prepareAsync() // 异步加载，不阻塞线程
    preparing = true
    DFLog.d("MusicService", "prepare finish: $song")
}

/*
 * Plays a single audio stream through the BASS native library, with every channel call run on the
 * IO dispatcher. Each instance holds one channel handle that the play, seek and reset calls act
 * on. The companion does the process-wide setup once in initBass: it applies BASS config values,
 * starts output at the device sample rate, sets an audio session id and loads any bundled bass
 * plugins.
 */
package cn.mellator.dofunmusic.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import com.tencent.mars.xlog.DFLog
import com.un4seen.bass.BASS
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioPlayer {
    /**
     * 0 stands for "no channel"; reset frees the current one and returns it to 0.
     */
    private var streamHandle = 0

    suspend fun play() {
        withContext(Dispatchers.IO) {
            BASS.BASS_ChannelStart(streamHandle)
        }
    }

    suspend fun replay() {
        withContext(Dispatchers.IO) {
            // The restart flag is true, so playback begins again from the start, while play
            // resumes from the current position.
            BASS.BASS_ChannelPlay(streamHandle, true)
        }
    }

    suspend fun reset() {
        withContext(Dispatchers.IO) {
            BASS.BASS_ChannelStop(streamHandle)
            BASS.BASS_StreamFree(streamHandle)
            streamHandle = 0
        }
    }

    suspend fun seekTo(msec: Int) {
        withContext(Dispatchers.IO) {
            // For example, seekTo(1500) asks BASS for the byte offset of 1.5 seconds in this
            // channel's format, then sets the position in bytes.
            val pos = BASS.BASS_ChannelSeconds2Bytes(streamHandle, msec.toDouble() / 1000)
            if (BASS.BASS_ChannelSetPosition(
                    streamHandle,
                    pos,
                    BASS.BASS_POS_BYTE
                )
            ) {
                DFLog.d(TAG, "channel[%s] seeked to %s", streamHandle, msec)
            } else {
                DFLog.e(TAG, "failed to seek channel[%s],code=%s", streamHandle, errorCode())
            }
        }
    }

    companion object {
        private const val TAG = "AudioPlayer"

        /**
         * The MediaPlayer is only created when it is read, and that happens only in initBass below
         * Lollipop, to borrow its session id.
         */
        private val mediaPlayerLazy = lazy { android.media.MediaPlayer() }
        private var bassInitialized = false
        private var audioSessionId = 0

        private fun errorCode(): Int {
            return BASS.BASS_ErrorGetCode()
        }

        private val mediaPlayer: MediaPlayer by mediaPlayerLazy // 在mediaPlayer被使用到的时候初始化

        private fun loadBassPlugins(context: Context) {
            File(context.applicationInfo.nativeLibraryDir).run {
                walkTopDown()
                    .filter { it.name.contains("bass") && it.name != "libbass.so" }.forEach {
                        if (BASS.BASS_PluginLoad(it.absolutePath, 0) == 0) {
                            DFLog.e(TAG, "failed to load bass plugin %s [code=%s]", it, errorCode())
                        } else {
                            DFLog.d(TAG, "loaded bass plugin %s", it)
                        }
                    }
            }
        }

        fun initBass(context: Context) {
            // The flag is set only after BASS_Init succeeds, so a failed init runs again on the
            // next call.
            if (!bassInitialized) {
                // 初始化前配置BASS参数
                BASS.BASS_SetConfig(27, 200)
                BASS.BASS_SetConfig(1, 60)
                BASS.BASS_SetConfig(23, 262144)
                BASS.BASS_SetConfig(52, 65536)
                BASS.BASS_SetConfig(45, 262144)
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val native =
                    am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toInt() ?: 48000
                // Device -1 selects the default output device.
                if (BASS.BASS_Init(-1, native, 0)) {
                    BASS.BASS_SetConfig(9, 1)
                    audioSessionId =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            am.generateAudioSessionId()
                        else
                            mediaPlayer.audioSessionId
                    // 传入音频会话ID
                    BASS.BASS_SetConfig(62, audioSessionId)
                    loadBassPlugins(context)
                    bassInitialized = true
                    DFLog.d(TAG, "bass initial")

                } else {
                    DFLog.e(TAG, "failed to init bass, code=%s", errorCode())
                }
            }
        }
    }
}

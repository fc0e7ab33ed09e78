// Stand-in for ijkplayer's IjkMediaPlayer (not served; native): plays silently, keeping state and a clock-driven position.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;
import org.jaudiotagger.audio.AudioFileIO;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, COMPLETED = 6, ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private String path;
    private int state = IDLE;
    /** Bumped by reset/release so callbacks posted for an earlier source are dropped. */
    private int generation;
    private long duration;
    /** Position at the last start, pause or seek. */
    private long basePosition;
    /** Clock time (SystemClock.uptimeMillis) of the last start or seek while playing. */
    private long startedAt;

    /** The native libraries can't be loaded here: nothing to do. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_setLogLevel(int level) {
    }

    /** Options tune the native decoder, which isn't here: ignored. */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    @Override
    public void setDataSource(String path) {
        this.path = path.startsWith("file://") ? path.substring(7) : path;
        state = INITIALIZED;
    }

    /** Reads the duration from the file's header, then posts onPrepared (or onError) on the main looper. */
    @Override
    public void prepareAsync() {
        final int gen = generation;
        state = PREPARING;
        long length;
        try {
            length = Math.round(AudioFileIO.read(new File(path)).getAudioHeader().getPreciseTrackLength() * 1000);
        } catch (Exception e) {
            length = -1;
        }
        final long read = length;
        handler.post(() -> {
            if (gen != generation) {
                return;
            }
            if (read < 0) {
                state = ERROR;
                if (onErrorListener != null) {
                    onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                }
                return;
            }
            duration = read;
            basePosition = 0;
            state = PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            return;
        }
        if (state == COMPLETED) {
            basePosition = 0;
        }
        state = STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (state != STARTED) {
            return;
        }
        basePosition = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        if (state == STARTED) {
            basePosition = getCurrentPosition();
        }
        handler.removeCallbacks(completion);
        state = INITIALIZED;
    }

    @Override
    public void seekTo(long msec) {
        if (state != PREPARED && state != STARTED && state != PAUSED && state != COMPLETED) {
            return;
        }
        basePosition = Math.max(0, Math.min(msec, duration));
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        } else if (state == COMPLETED) {
            state = PAUSED;
        }
    }

    @Override
    public void reset() {
        generation++;
        handler.removeCallbacks(completion);
        path = null;
        duration = 0;
        basePosition = 0;
        state = IDLE;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            return Math.min(duration, basePosition + SystemClock.uptimeMillis() - startedAt);
        }
        return basePosition;
    }

    @Override
    public long getDuration() {
        return state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED ? duration : 0;
    }

    /** No native audio track, so no session. */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postAtTime(completion, startedAt + duration - basePosition);
    }

    private void complete() {
        if (state != STARTED) {
            return;
        }
        basePosition = duration;
        state = COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}

/*
 * One upgrade run, assembled by its Builder, which binds the checker and notifier back to the
 * session and attaches any custom downloader. startSession sets the state to start, and the
 * checker then moves it to check start and later check finish. finishSession sets finish and
 * detaches the downloader and notifier so late callbacks find no session. State is a string
 * written under the instance lock.
 */
package upgrade;

import android.text.TextUtils;

import com.quamedex.bases.utils.AdLogger;
import com.quamedex.bases.utils.Preconditions;

/**
 * 升级Session，描述一次完整的自升级流程
 */
public final class UpgradeSession {
    /**
     * 升级检查器
     */
    private UpgradeChecker checker;

    /**
     * 自升级各阶段的事件响应器
     */
    private UpgradeDialogHandler notifier;

    private StageListener stageListener;

    private MainThreadNotifier downloader;

    private UpgradeInterceptor interceptor;

    /**
     * 新包校验
     */
    private ApkValidator apkValidator;

    /**
     * 必要信息
     */
    private AppInfo appInfo;

    /**
     * A normal run goes idle, start, upgrade_check_start, upgrade_check_finish, finish; only
     * finish is ever compared.
     */
    private String state = State.IDLE;

    /**
     * 是否静默升级，true 静默，默认false。
     */

    private boolean silent = false;

    private Object tag;

    private static class State {
        private static final String IDLE = "idle";
        private static final String START = "start";
        private static final String CHECK_START = "upgrade_check_start";
        private static final String CHECK_FINISH = "upgrade_check_finish";
        private static final String FINISH = "finish";
    }

    UpgradeSession(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    private synchronized void setState(String state) {
        this.state = state;
    }

    /**
     * 获取升级通知器
     */
    public UpgradeDialogHandler getNotifier() {
        return notifier;
    }

    /**
     * 获取下载器，未设置时返回一个新的默认DownloadTask
     */
    public MainThreadNotifier getDownloader() {
        // A created task is attached but not stored, so each call without a set downloader gives a
        // separate task, and finishSession never detaches it.
        MainThreadNotifier result = downloader;
        if (result == null) {
            result = new DownloadTask();
            result.attach(this);
        }
        return result;
    }

    /**
     * 获取升级包校验器
     */
    public ApkValidator getApkValidator() {
        return apkValidator;
    }

    /**
     * 获取App更新的信息
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * 是否静默升级
     */
    public boolean isSilent() {
        return silent;
    }

    /**
     * 结束一次更新Session
     */
    public void finishSession() {
        AdLogger.log("onSessionFinish()");
        // Every call after the first returns here, so the dismiss listener and the checker can
        // both call it.
        if (TextUtils.equals(state, State.FINISH)) {
            return;
        }
        setState(State.FINISH);
        if (downloader != null) {
            // Once detached, queued MainThreadNotifier events find a null session and are dropped.
            downloader.attach(null);
        }
        if (notifier != null) {
            // With session and callback cleared, a later dismissal skips finishSession and no
            // ResultCallback runs.
            notifier.setSession(null);
            notifier.setCallback(null);
        }
    }

    public void onSessionStart() {
        AdLogger.log("onSessionStart()");
        setState(State.START);
    }

    /**
     * 检查更新完成
     */
    public void onUpgradeCheckFinish() {
        AdLogger.log("onUpgradeCheckFinish()");
        setState(State.CHECK_FINISH);
        if (stageListener != null) {
            stageListener.onCheckFinish();
        }
    }

    /**
     * 检查更新开始
     */
    public void onUpgradeCheckStart() {
        AdLogger.log("onUpgradeCheckStart()");
        setState(State.CHECK_START);
        if (stageListener != null) {
            stageListener.onCheckStart();
        }
    }

    /**
     * checker must be non-null, which build ensures. The state becomes start before startCheck
     * switches it to check start.
     */
    void startSession() {
        onSessionStart();
        checker.startCheck();
    }

    /**
     * 获取Host设置的拦截器
     */
    public UpgradeInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * 获取标签
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Every setter changes the one session created in the constructor, so calls made after build
     * still alter the session already returned.
     */
    public static class Builder {
        private UpgradeSession session;

        /**
         * 构造函数
         */
        public Builder(AppInfo appInfo) {
            session = new UpgradeSession(appInfo);
        }


        /**
         * 设置升级包验证器
         */
        public Builder setApkValidator(ApkValidator apkValidator) {
            session.apkValidator = apkValidator;
            return this;
        }

        /**
         * build
         */
        public UpgradeSession build() {
            // Checker and notifier go through Preconditions.checkNotNull and are then bound to
            // this session; interceptor, downloader, validator and stage listener may stay null.
            Preconditions.checkNotNull(session.checker, "upgradeChecker == null.").setSession(session);
            Preconditions.checkNotNull(session.notifier, "upgradeCheckNotifier == null.")
                    .setSession(session);
            return session;
        }


        /**
         * 设置是否静默
         */
        public Builder setSilent(boolean silent) {
            session.silent = silent;
            return this;
        }

        /**
         * Set downloader
         */
        public Builder setDownloader(MainThreadNotifier downloader) {
            // A custom downloader is attached at once, so its events reach this session from the
            // moment it is set.
            session.downloader = downloader;
            if (downloader != null) {
                downloader.attach(session);
            }
            return this;
        }

        /**
         * Set interceptor
         */
        public Builder setInterceptor(UpgradeInterceptor interceptor) {
            session.interceptor = interceptor;
            return this;
        }

        /**
         * Set stage listener
         */
        public Builder setStageListener(StageListener stageListener) {
            session.stageListener = stageListener;
            return this;
        }

        /**
         * 设置更新回调对象
         */
        public Builder setNotifier(UpgradeDialogHandler notifier) {
            session.notifier = notifier;
            return this;
        }

        /**
         * 设置升级检查器，此处Object为{@code UpgradeChecker}本身及其子类
         */
        public Builder setChecker(UpgradeChecker checker) {
            session.checker = checker;
            return this;
        }
    }

    /**
     * 更新阶段回调
     */
    public interface StageListener {

        /**
         * 检查更新开始
         */
        void onCheckStart();

        /**
         * 检查更新结束
         */
        void onCheckFinish();
    }
}

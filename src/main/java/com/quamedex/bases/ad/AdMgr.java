/*
 * Runs an ad client with two background worker threads, each owned by one AdMgr instance. Ad
 * requests go onto a queue; the request thread builds and signs a POST body, sends it through the
 * shared request proxy, and parses the reply into an AdvertisingSpace, keeping a per-slot disk
 * cache with a "defaultTime" marker. Results are passed to the caller's callback on the main
 * thread, and a request can be parked and re-queued once connectivity returns. Statistics events
 * go onto a second queue; that thread appends them as JSON lines to ".df" files, rotates the file
 * at a line threshold, and uploads older files as one signed batch. The static init must run once
 * with the Application before any instance is built.
 */
package com.quamedex.bases.ad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.network.request.RequestProxy;

import com.quamedex.bases.net.request.CacheMode;
import com.quamedex.bases.utils.AppContext;
import com.quamedex.bases.utils.AdLogger;
import com.quamedex.bases.utils.DeviceInfo;
import com.quamedex.bases.utils.NetworkUtils;
import com.quamedex.bases.utils.PreferenceUtils;
import com.quamedex.bases.utils.SystemPropertyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类
 */
public class AdMgr {
    /**
     * Set once by init and never cleared; the constructor refuses to run while it is null.
     */
    private static Application app;
    /**
     * Holds the most recently resumed activity. It is cleared only when that same activity is
     * destroyed.
     */
    private static Activity currentActivity;
    /**
     * Registered by init on the Application, so it sees every activity in the process from that
     * point on.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // One-shot: the pending callback fires only if the first activity created next has the
            // matching canonical class name, and it is dropped after that activity either way.
            if (pendingCallback != null) {
                if (TextUtils.equals(pendingCallback.getActivityClassName(), activity.getClass().getCanonicalName())) {
                    pendingCallback.onActivityReady(activity);
                }
                pendingCallback = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The identity check keeps a newer resumed activity from being cleared when an older
            // one is destroyed later.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };
    /**
     * Consumed and cleared by onActivityCreated. ActivityCallback describes what it must supply.
     */
    private static ActivityCallback pendingCallback;
    /**
     * Read by both worker threads when they are interrupted. Each thread returns only if this is
     * true; otherwise it keeps waiting on its queue. It is volatile so a write from another thread
     * is seen.
     */
    private volatile boolean released;
    private AdRequestThread requestThread;
    private StatisticsThread statisticsThread;
    /**
     * Requests parked until the network comes back. dispatchResult adds to it from a main-thread
     * runnable, and NetworkReceiver drains it into requestQueue.
     */
    private final List<AdRequest> pendingRequests = new ArrayList<>(1);
    /**
     * Consumed in FIFO order by AdRequestThread. cancelRequest can also remove entries that have
     * not been taken yet.
     */
    private final LinkedBlockingQueue<AdRequest> requestQueue = new LinkedBlockingQueue<>();
    /**
     * Consumed by StatisticsThread. A burst of events is drained in one pass before the file is
     * flushed.
     */
    private final LinkedBlockingQueue<StatisticsRequest> statisticsQueue = new LinkedBlockingQueue<>();
    /**
     * The wrapper, not the caller's object, so every read gets the default URLs and sign info when
     * the caller leaves them empty.
     */
    private AdConfigWrapper config;
    /**
     * Non-null while a receiver is registered, so at most one receiver is created for all parked
     * requests.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Written under the AdMgr.class lock by uploadStatistics and its callbacks. StatisticsThread
     * reads it before a rotation upload so it does not start another upload while one is in
     * flight.
     */
    private boolean uploading = false;

    /**
     * Throws if init has not run. Each instance starts its own request and statistics threads
     * right away, so a second instance means two more threads and separate queues over the same
     * cache directories.
     */
    public AdMgr(AdConfig config) {
        if (app == null) {
            throw new IllegalStateException("please call AdMgr.init(Application application) on app Application create.");
        }
        this.config = new AdConfigWrapper(config);
        startThreads();
    }

    /**
     * Each line of the file must be one JSON object. A line that does not parse is skipped on its
     * own. A read failure stops that file but keeps the entries already appended to logList.
     */
    private void readRecordFile(JSONArray logList, File statisticsFile) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(statisticsFile));
            String line;
            while ((line = reader.readLine()) != null) {
                try {
                    JSONObject jStatisticsRequest = new JSONObject(line);
                    logList.put(jStatisticsRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AdHelper.closeQuietly(reader);
        }
    }

    /**
     * 获取Rom Version
     * @return rom code
     */
    public static String getRomVersion() {
        // The system property is read through the app context. An empty or missing value yields
        // the fixed fallback string, which the request body sends as romVersion.
        String romCode = SystemPropertyUtils.get(AppContext.getContext(), "ro.tw.version");
        if (TextUtils.isEmpty(romCode)) {
            return "未知";
        } else {
            return romCode;
        }
    }

    /**
     * 初始化 任何时候调用前必须初始化该该代码
     * 建议在Application onCreate 中初始化
     * @param application 应用
     */
    public static void init(@NonNull Application application) {
        // A second call throws instead of registering the lifecycle callbacks twice.
        if (app != null) {
            throw new IllegalStateException("Please do not re-initialize.");
        }
        AdMgr.app = application;
        AppContext.init(application);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Called only from the constructor. The request thread runs first, but neither thread waits on
     * the other.
     */
    private void startThreads() {
        requestThread = new AdRequestThread(requestQueue);
        requestThread.start();
        statisticsThread = new StatisticsThread(statisticsQueue);
        statisticsThread.start();
    }

    /**
     * Splits the files into batches of a little over 1000 entries. The size check runs after each
     * whole file, so a batch can go past 1000. Example: three files of 600 lines. After file 0 the
     * count is 600; after file 1 it is 1200, which is over 1000 with a file left, so file 2 is
     * reported on its own first. Then files 0 and 1 are uploaded together with 1200 entries.
     */
    private void reportRecords(List<File> records) {
        try {
            AdLogger.log("AdMgr", "report %s record files.", records.size());
            List<File> processedFiles = new ArrayList<>();
            JSONArray logList = new JSONArray();

            int count = records.size();
            for (int i = 0; i < count; i++) {
                File record = records.get(i);
                readRecordFile(logList, record);
                processedFiles.add(record);
                if (logList.length() > 1000) {
                    // When the limit is crossed on the last file there is nothing left to split
                    // off, so everything goes in this batch.
                    if (i < count - 1) {
                        // 分开上报
                        AdLogger.log("AdMgr", "统计数量达到上限 分开上报 当前第 %s 个文件。", i);
                        // The recursive report for the remaining files runs before this batch's
                        // upload, so later files are sent first.
                        reportRecords(records.subList(i + 1, records.size()));
                        break;
                    }
                }
            }
            // Only the files read into this batch are handed over, so a success reply deletes
            // exactly those files.
            uploadStatistics(processedFiles, logList);
        } catch (Exception e) {
            // Any read, encode or sign error is swallowed here. The files stay on disk and are
            // picked up by the next uploadRecords pass.
            e.printStackTrace();
        }
    }

    /**
     * An empty list, or uploads disabled by the config, sends nothing and leaves uploading
     * unchanged. The signature covers appid and dateLogs in TreeMap key order.
     */
    private void uploadStatistics(final List<File> processedFiles, JSONArray logList) throws IOException, JSONException {
        AdLogger.log("AdMgr", "statistics report. found %s statistics records.", logList.length());
        if (logList.length() > 0 && config.isUploadEnabled()) {
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("logList", logList);
            String bodyJsonStr = bodyJson.toString();
            // The whole logList JSON is encoded as one string, and that string is what gets signed
            // under "dateLogs".
            bodyJsonStr = AdHelper.encode(bodyJsonStr);
            Map<String, Object> body = new TreeMap<>();
            body.put("appid", config.getSignInfo().first);
            body.put("dateLogs", bodyJsonStr);
            AdHelper.addSignature(body, config.getSignInfo().second);
            // The flag is raised only after the body is built and signed, so a failure before this
            // point leaves it false.
            synchronized (AdMgr.class) {
                uploading = true;
            }
            // Callbacks arrive on a network thread, not the main thread. That is why the flag
            // changes in them are synchronized on AdMgr.class.
            new app.network.request.Request.Builder()
                    .setUrl(config.getUploadUrl())
                    .setCallbackOnMainThread(false)
                    .setMethod("POST")
                    .setBody(new app.network.request.JsonRequestBody(body))
                    .setCallback(new app.network.request.Callback<String>() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            AdLogger.log("AdMgr", "上报统计错误");
                            synchronized (AdMgr.class) {
                                uploading = false;
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            AdLogger.log("AdMgr", "上报统计结果返回 %s", response);
                            try {
                                JSONObject ret = new JSONObject(response);
                                String code = ret.getString("code");
                                // Only this exact success code deletes the batch files. Any other
                                // code, or a reply that fails to parse, leaves them for a later
                                // upload.
                                if (TextUtils.equals(code, "CD000001")) {
                                    if (processedFiles != null) {
                                        for (File file : processedFiles) {
                                            // not need verify delete result.
                                            file.delete();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The flag is cleared on every reply, whatever the parse result, so
                            // the next rotation can start a new upload.
                            synchronized (AdMgr.class) {
                                uploading = false;
                            }
                        }
                    })
                    .build()
                    .send();
        }
    }

    /**
     * 取消广告请求
     * @param tag 在构建 {@link AdRequest} 的时候 设置的tag
     * @see com.quamedex.bases.ad.AdMgr.AdRequest.AdRequestBuilder#setTag(String)
     */
    public void cancelRequest(final String tag) {
        // clean local queue.
        for (Iterator<AdRequest> iterator = requestQueue.iterator(); iterator.hasNext(); ) {
            // The builder stores tags with this prefix, so the raw tag is prefixed again before
            // comparing. Requests built without a tag have a null tag and never match.
            if (TextUtils.equals("Advertisement_Request_" + tag, iterator.next().tag)) {
                iterator.remove();
            }
        }
        // Requests already handed to the proxy are matched through their AdRequest tag. A match
        // has its callback cleared first, so a result that still arrives is dropped by
        // dispatchResult.
        RequestProxy.getInstance().cancel(new app.network.request.Request.CancelFilter() {
            @Override
            public boolean accept(app.network.request.Request request) {
                if (request.getTag() instanceof AdRequest) {
                    if (TextUtils.equals(((AdRequest) request.getTag()).tag, "Advertisement_Request_" + tag)) {
                        ((AdRequest) request.getTag()).clearCallback();
                        AdLogger.log("AdMgr", "cancel ad request(%s) success. ", ((AdRequest) request.getTag()).tag);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 请求广告
     * @param builder 构建参数
     */
    public void requestAd(AdRequest.AdRequestBuilder builder) {
        // The builder is copied into an AdRequest at once, so later changes to the builder do not
        // affect the queued request.
        AdRequest ar = new AdRequest(builder);
        requestQueue.add(ar);
    }

    /**
     * Returns the wrapper, so callers get the same defaulting as the worker threads.
     */
    AdConfig getConfig() {
        return config;
    }

    /**
     * 记录广告统计数据
     * @param builder 构建参数
     */
    public void recordStatistics(StatisticsRequest.StatisticsRequestBuilder builder) {
        // A null builder is ignored quietly. A builder whose required fields are missing is
        // dropped with a log line instead of being queued.
        if (builder == null) {
            return;
        }
        StatisticsRequest request = builder.build(this);
        if (request != null) {
            statisticsQueue.add(request);
        } else {
            AdLogger.log("AdMgr", "statistics request parameter illegal.");
        }
    }

    public abstract static class AdTaskBase {
    }

    private static class AdPreloadTask extends AdTaskBase {
        AdPreloadTask(AdItem item, AdResultListener listener, int widthHint, int heightHint) {
        }
    }

    public static class ImageRequest {
        ImageRequest(String url, int widthHint, int heightHint) {
        }
    }

    /**
     * Fired by the lifecycle callbacks when the next created activity's canonical class name
     * equals getActivityClassName.
     */
    public interface ActivityCallback {
        void onActivityReady(Activity activity);

        String getActivityClassName();
    }

    /**
     * One statistics event, written as one JSON line. toJson casts every declared field to String,
     * so each field here must stay a String. A field of another type would fail its cast, be
     * caught, and be left out of the JSON.
     */
    public static class StatisticsRequest {
        String adId;
        String asId;
        String channType;
        /**
         * Device, model and brand values are captured when the object is built, which is when its
         * builder is created.
         */
        String deviceId = DeviceInfo.getDeviceId();
        String jump;
        String oemId = DeviceInfo.getOemId();
        String platForm = android.os.Build.MODEL;
        String screen;
        String show;
        String showType;
        String supdCode = android.os.Build.BRAND;
        String time;
        String touch;
        /**
         * Both coordinates default to "0" so the non-empty checks in build pass when no GPS values
         * are set.
         */
        String xgps = "0";
        String ygps = "0";

        private StatisticsRequest() {
            // Stores the numeric Configuration orientation constant as text.
            screen = String.valueOf(AppContext.getContext().getResources().getConfiguration().orientation);
        }

        /**
         * The JSON keys are the Java field names, in TreeMap (alphabetical) order, so renaming a
         * field renames the uploaded key.
         */
        JSONObject toJson() {
            Map<String, String> map = new TreeMap<>();
            Field[] fields = getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    Object value = field.get(this);
                    map.put(field.getName(), (String) value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new JSONObject(map);
        }

        @Override
        public String toString() {
            // Only the two ids are printed, to keep the statistics log lines short.
            return "StatisticsRequest{" +
                    "adId='" + adId + '\'' +
                    ", asId='" + asId + '\'' +
                    '}';
        }

        /**
         * Wraps a single request object. After a successful build it is frozen: setters do
         * nothing, and a later build returns the same object.
         */
        public static class StatisticsRequestBuilder {
            private StatisticsRequest request = new StatisticsRequest();
            private boolean editable = true;

            /**
             * Requires adId, asId, deviceId, oemId, platForm, both GPS strings, supdCode, screen
             * and channType to be non-empty, and returns null otherwise. show, showType, jump and
             * touch are optional. time is filled only once, as a 14-digit local time string.
             */
            private StatisticsRequest build(AdMgr adMgr) {
                if (!TextUtils.isEmpty(request.adId)) {
                    if (!TextUtils.isEmpty(request.asId)) {
                        if (!TextUtils.isEmpty(request.deviceId)) {
                            if (!TextUtils.isEmpty(request.oemId)) {
                                if (!TextUtils.isEmpty(request.platForm)) {
                                    if (!TextUtils.isEmpty(request.xgps)) {
                                        if (!TextUtils.isEmpty(request.ygps)) {
                                            if (!TextUtils.isEmpty(request.supdCode)) {
                                                if (!TextUtils.isEmpty(request.screen)) {
                                                    if (!TextUtils.isEmpty(request.channType)) {
                                                        if (request.time == null) {
                                                            long locationTime = 0;
                                                            // adMgr.config is the wrapper, which keeps the
                                                            // delegate's provider once it has returned a
                                                            // non-null one.
                                                            LocationProvider provider = adMgr.config.getLocationProvider();
                                                            if (provider != null) {
                                                                Location location = provider.getLocation();
                                                                if (location != null) {
                                                                    locationTime = location.getTime();
                                                                }
                                                            }
                                                            // A zero fix time is treated like having no
                                                            // location, and the current wall-clock time is used
                                                            // instead.
                                                            if (locationTime == 0) {
                                                                locationTime = System.currentTimeMillis();
                                                            }
                                                            request.time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(locationTime);
                                                        }

                                                        // Freezing here keeps the queued object from being
                                                        // changed by later setter calls while the statistics
                                                        // thread serializes it.
                                                        editable = false;
                                                        return request;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return null;

            }

            /**
             * 设置广告相关id
             * @param adId id
             */
            public StatisticsRequestBuilder setAdId(String adId) {
                // Every setter follows this rule: it writes only before a successful build and
                // always returns the builder for chaining.
                if (editable) {
                    request.adId = adId;
                }
                return this;
            }

            /**
             * 设置广告管理相关id
             * @param asId id
             */
            public StatisticsRequestBuilder setAsId(String asId) {
                if (editable) {
                    request.asId = asId;
                }
                return this;
            }


            /**
             * 渠道类型
             */
            public StatisticsRequestBuilder setChannType(String channType) {
                // channType has no default and is required by build, so leaving it unset makes
                // recordStatistics drop the event.
                if (editable) {
                    request.channType = channType;
                }
                return this;
            }


            /**
             * 展示状态
             */
            public StatisticsRequestBuilder setShow(String show) {
                if (editable) {
                    request.show = show;
                }
                return this;
            }


            /**
             * GPS x 坐标
             */
            public StatisticsRequestBuilder setXgps(String xgps) {
                if (editable) {
                    request.xgps = xgps;
                }
                return this;
            }


            /**
             * GPS y 坐标
             */
            public StatisticsRequestBuilder setYgps(String ygps) {
                if (editable) {
                    request.ygps = ygps;
                }
                return this;
            }

        }
    }

    /**
     * 广告结果回调处理 内含广告图片预下载
     */
    private class AdResultHandler implements AdResultListener {
        /**
         * A new handler is made for each result, so the lock in dispatchResult guards only that
         * one delivery.
         */
        private final AdRequest request;
        private final AdvertisingSpace space;

        public AdResultHandler(@NonNull AdRequest request, AdvertisingSpace space) {
            this.request = request;
            this.space = space;
        }

        /**
         * Returns early when the callback was already cleared by cancelRequest. Otherwise it
         * counts this delivery in req.requestCount, which the retry rule below depends on, and
         * then runs the delivery on the main thread.
         */
        private void dispatchResult(final AdRequest req, final AdvertisingSpace result, final boolean success) {
            synchronized (this) {
                if (req.callback == null) {
                    return;
                }
                ++req.requestCount;
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    app.network.request.Callback<AdvertisingSpace> callback;
                        /*
                         * 广告请求次数小于2 并且 状态为成功，返回结果为 null 或 未知 或 cache 时等待网络重试
                         */
                    if (success && req.waitingForNetwork && req.requestCount < 2 && (result == null || TextUtils.equals(result.getType(), "cache") || TextUtils.equals(result.getType(), "unknown"))) {
                        AdLogger.log("AdMgr", "add ad request(%s) in network listen.", req);
                        pendingRequests.add(req);
                        // Creating the receiver registers it, so this lazy check is what keeps a
                        // single registration for all parked requests.
                        if (networkReceiver == null) {
                            networkReceiver = new NetworkReceiver();
                        }
                    }
                    callback = req.callback;
                    boolean isReady = callback != null;
                    if (isReady) {
                        if (success) {
                            callback.onSuccess(result);
                        } else {
                            // A suppressed result, still inside the close interval, reaches the
                            // caller as onSuccess(null) rather than onFailure.
                            callback.onSuccess(null);
                        }
                    }
                    if (result != null) {
                        List<AdItem> items = result.getItems();
                        for (AdItem item : items) {
                            // Shown notifications are sent only when a callback took the result
                            // and the request did not ask to skip them. With success false they
                            // report a not-shown state.
                            if (isReady && !req.skipCallbacks) {
                                item.notifyShown(AdMgr.this, success);
                            }
                            String imageUrl = item.getUrl();
                            // Pre-downloads only "image" items with a URL. It reads the wrapper's
                            // cached executor field, which stays null until getTaskExecutor has
                            // been called once, and no download is submitted before that.
                            if (!TextUtils.isEmpty(imageUrl) && TextUtils.equals("image", item.getType())) {
                                AdLogger.log("AdMgr", "pre download interactive image (%s)", imageUrl);
                                if (config.taskExecutor != null) {
                                    config.taskExecutor.submitImage(new ImageRequest(imageUrl, req.widthHint, req.heightHint) {
                                    });
                                }
                            }
                        }
                    }
                }
            };
            // Runs inline when already on the main thread. Otherwise it posts, because the network
            // callbacks arrive on worker threads.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                r.run();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        }

        /**
         * Does nothing when the request has been cancelled. A null space is delivered as a
         * successful null result, so it can still take the network retry path.
         */
        void dispatch() {
            if (request.callback != null) {
                if (space == null) {
                    dispatchResult(request, null, true);
                } else {
                    // 关闭间隔，单位秒
                    int interval = space.getCloseInterval();
                    // 取上次关闭广告时间
                    long closeTime = PreferenceUtils.getLong(AppContext.getContext(), "userCloseTime" + space.getSpaceId(), 0L);
                    AdLogger.log("AdMgr", "关闭间隔：%s，上次关闭时间：%s", interval, closeTime);
                    // interval is in seconds and closeTime in milliseconds. Example: interval 600
                    // with a stored close time T keeps the space suppressed until T + 600000 ms. A
                    // zero or negative value for either one disables the check.
                    if (interval <= 0 || closeTime <= 0 || System.currentTimeMillis() >= closeTime + interval * 1000) {
                        List<AdItem> items = space.getItems();
                        // With preloading on, a non-empty item list and a task executor present,
                        // items go to preload tasks with this handler as listener. No result is
                        // dispatched from this method in that case.
                        if (items.size() > 0 && request.preloadEnabled) {
                            // With no executor on either the request or the config, preloading
                            // cannot run, so the space is delivered directly.
                            AdTaskExecutor taskExecutor = (request.taskExecutor == null) ? config.getTaskExecutor() : request.taskExecutor;
                            if (taskExecutor != null) {
                                for (AdItem item : items) {
                                    config.getTaskExecutor().submit(new AdPreloadTask(item, this, request.widthHint, request.heightHint));
                                }
                            } else {
                                dispatchResult(request, space, true);
                            }
                        } else {
                            dispatchResult(request, space, true);
                        }
                    } else {
                        // Inside the close interval the items are still passed along with success
                        // false, so the caller gets null and no retry is attempted.
                        dispatchResult(request, space, false);
                        AdLogger.log("AdMgr", "未达到关闭时间");
                    }
                }
            }
        }
    }

    /**
     * 包装广告配置信息
     */
    private static class AdConfigWrapper extends AdConfig {
        private AdConfig delegate;
        private AdTaskExecutor taskExecutor;
        private LocationProvider locationProvider;

        @Override
        protected String getRequestUrl() {
            // An empty or null URL from the caller is replaced by the built-in request address.
            return TextUtils.isEmpty(delegate.getRequestUrl()) ? "http://ads.example/ad/getAdvertisementList" : delegate.getRequestUrl();
        }

        @Override
        @NonNull
        protected Pair<String, String> getSignInfo() {
            // A null pair falls back to a fixed built-in pair. A pair with an empty part throws on
            // every call, including the ones made by the request thread and the upload path.
            Pair<String, String> signInfo = delegate.getSignInfo();
            if (signInfo == null) {
                signInfo = new Pair<>("YOUR_APP_ID", "YOUR_APP_SECRET");
            } else {
                if (TextUtils.isEmpty(signInfo.first) || TextUtils.isEmpty(signInfo.second)) {
                    throw new IllegalArgumentException("app sig info can not be null.");
                }
            }
            return signInfo;
        }

        String getSigKey() {
            Pair<String, String> signInfo = getSignInfo();
            return signInfo.second;
        }

        String getAppId() {
            Pair<String, String> signInfo = getSignInfo();
            return signInfo.first;
        }

        @Override
        protected String getChannelType() {
            return delegate.getChannelType();
        }

        @Override
        protected AdTaskExecutor getTaskExecutor() {
            // A null from the delegate is not remembered, so the delegate is asked again on the
            // next call until it returns an executor.
            if (taskExecutor == null) {
                taskExecutor = delegate.getTaskExecutor();
            }
            return taskExecutor;
        }

        @Override
        protected LocationProvider getLocationProvider() {
            if (locationProvider == null) {
                locationProvider = delegate.getLocationProvider();
            }
            return locationProvider;
        }

        @Override
        protected int getMaxLines() {
            return delegate.getMaxLines();
        }

        @Override
        protected boolean isUploadEnabled() {
            return delegate.isUploadEnabled();
        }

        @Override
        protected String getUploadUrl() {
            return TextUtils.isEmpty(delegate.getUploadUrl()) ? "http://ads.example/ad/uploadDateLogs" : delegate.getUploadUrl();
        }

        /**
         * Private, so the only instance is the one the AdMgr constructor creates.
         */
        private AdConfigWrapper(@NonNull AdConfig adConfig) {
            this.delegate = adConfig;
        }
    }

    /**
     * 广告请求参数
     */
    public static class AdRequest {

        private final String asId;
        private final boolean preloadEnabled;
        private final Map<String, String> extras;
        private final boolean waitingForNetwork;
        private final boolean skipCallbacks;
        private final boolean forceRefresh;
        private final int widthHint;
        private final int heightHint;

        private AdTaskExecutor taskExecutor;
        /**
         * Number of results delivered for this request, across the original attempt and any
         * re-sent one.
         */
        private int requestCount;
        /**
         * Already carries the cancel prefix that setTag adds.
         */
        private final String tag;
        private app.network.request.Callback<AdvertisingSpace> callback;

        /**
         * 广告请求构建类
         */
        public static class AdRequestBuilder {
            /**
             * When true, the next request sends no defaultTime, so the server treats the client as
             * having no cached version.
             */
            public boolean forceRefresh;
            private final String asId;
            private app.network.request.Callback<AdvertisingSpace> callback;
            /**
             * Preloading is on unless turned off, so spaces with items go to preload tasks
             * whenever an executor exists.
             */
            private boolean preloadEnabled = true;
            private boolean skipCallbacks = false;
            private Map<String, String> extras;
            private boolean waitingForNetwork;
            private int widthHint;
            private int heightHint;
            private String tag;
            private AdTaskExecutor taskExecutor;

            public AdRequestBuilder(String asId) {
                this.asId = asId;
            }

            /**
             * 请求结果回调
             * @param callback 回调
             * @return 构建类实例
             */
            public AdRequestBuilder setCallback(app.network.request.Callback<AdvertisingSpace> callback) {
                this.callback = callback;
                return this;
            }

            /**
             * 跳过广告项的展示通知
             * @return 构建类实例
             */
            public AdRequestBuilder setSkipCallbacks() {
                this.skipCallbacks = true;
                return this;
            }

            /**
             * 设置Tag 用于取消请求
             *
             * @param value 任意字符串组合 注意不要重复
             */
            public AdRequestBuilder setTag(String value) {
                // The prefix is added here, and cancelRequest adds it again to the raw tag it is
                // given so the two compare equal.
                this.tag = "Advertisement_Request_" + value;
                return this;
            }

            /**
             * 设置是否等待网络 当有网络回调
             * @param value 是否
             * @return 构建类
             */
            public AdRequestBuilder setWaitingForNetwork(boolean value) {
                // Only successful results of type cache or unknown, or a null space, are parked. A
                // suppressed result never is.
                this.waitingForNetwork = value;
                return this;
            }
        }

        AdRequest(AdRequestBuilder builder) {
            this.asId = builder.asId;
            this.callback = builder.callback;
            // A null or empty map becomes null so the body builder can skip it. Otherwise this is
            // a read-only view of the builder's map, so later changes to that map still show
            // through.
            this.extras = (builder.extras != null && builder.extras.size() > 0) ? Collections.unmodifiableMap(builder.extras) : null;
            this.tag = builder.tag;
            this.preloadEnabled = builder.preloadEnabled;
            this.taskExecutor = builder.taskExecutor;
            this.widthHint = builder.widthHint;
            this.heightHint = builder.heightHint;
            this.waitingForNetwork = builder.waitingForNetwork;
            this.forceRefresh = builder.forceRefresh;
            this.skipCallbacks = builder.skipCallbacks;
        }

        /**
         * Synchronized on the request, so clearing both fields happens as one step for other code
         * that also locks the request.
         */
        private synchronized void clearCallback() {
            this.callback = null;
            this.taskExecutor = null;
        }

        @Override
        public String toString() {
            return "AdRequest{" +
                    "asId='" + asId + '\'' +
                    ", tag='" + tag + '\'' +
                    ", mWaitingForNetworkAvailable=" + waitingForNetwork +
                    ", mRequestCount=" + requestCount +
                    '}';
        }
    }

    /**
     * 统计上报线程
     */
    private class StatisticsThread extends Thread {
        /**
         * Kept under the external cache dir. Both the startup upload and the rotation upload list
         * this directory.
         */
        private final File cacheDir;
        private BlockingQueue<StatisticsRequest> queue;
        private FileWriter writer;
        /**
         * Lines in the file currently open for append. Reaching getMaxLines while the network is
         * available triggers a rotation.
         */
        private int lineCount;

        @NonNull
        private File currentFile() {
            // Builds a name from a fresh timestamp, so a call made at a later time gives a new
            // file. Rotation relies on this to get a file different from the one being closed.
            return new File(cacheDir.getAbsolutePath(), AdResponseUtils.timestamp() + ".df");
        }

        public StatisticsThread(BlockingQueue<StatisticsRequest> queue) {
            this.cacheDir = new File(AppContext.getContext().getExternalCacheDir(), "ad/statistics");
            this.setName("StatisticsThread");
            this.lineCount = 0;
            this.queue = queue;
        }

        @NonNull
        private FileWriter openWriter(File currentFile) throws IOException {
            AdLogger.log("AdMgr", "try init new cache file(%s)", currentFile.getName());
            if (!currentFile.exists()) {
                File dir = currentFile.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Throws when the directory could not be created. Callers treat that as failing to
                // open the file.
                currentFile.createNewFile();
                // init.
                this.lineCount = 0;
            } else {
                try {
                    if (currentFile.length() > 0) {
                        FileReader reader = new FileReader(currentFile);
                        LineNumberReader lineNumberReader = new LineNumberReader(reader);
                        int count = 0;
                        while (lineNumberReader.readLine() != null) {
                            ++count;
                        }
                        lineNumberReader.close();
                        this.lineCount = count;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AdLogger.log("AdMgr", "line count occur error(%s).", e);
                }
            }
            return new FileWriter(currentFile, true);
        }

        /**
         * Blocks until an event arrives, then lets processRequest drain the rest of the burst. It
         * flushes this.writer rather than fw, because a rotation during processing replaces the
         * writer.
         */
        private void takeAndFlush(FileWriter fw) throws InterruptedException {
            StatisticsRequest take = queue.take();
            processRequest(take, fw);
            boolean flushed = true;
            try {
                this.writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
                flushed = false;
            }
            AdLogger.log("AdMgr", "no statisticsRequest now. flush = %s", flushed);
        }

        /**
         * Writes one JSON line ending in CRLF. lineCount is counted only when the write succeeds.
         * Either it rotates and uploads, or it keeps draining the queue by recursion, waiting once
         * for 3 s when the queue is empty. Example: with the default of 20, the 20th line rotates
         * if the network is up. Offline, lines keep building up and the first write with a network
         * rotates.
         */
        private void processRequest(StatisticsRequest request, final FileWriter fw) {
            boolean result = true;
            AdLogger.log("AdMgr", "process StatisticsRequest(%s)", request);
            if (request == null) {
                return;
            }
            JSONObject json = request.toJson();
            try {
                fw.write(json.toString());
                fw.write("\r\n");
                ++lineCount;
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (lineCount >= config.getMaxLines() && NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                AdLogger.log("AdMgr", "mLineCounter(%s) more than max lines(%s). try upload.", lineCount, config.getMaxLines());
                final File currentFile = currentFile();
                try {
                    // If the new file cannot be opened, writing goes on in the old file and the
                    // upload is skipped until the next threshold hit.
                    writer = openWriter(currentFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    writer = fw;
                    result = false;
                }
                if (!result) {
                    return;
                }
                // write complete. do upload.
                try {
                    fw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The old file is flushed and closed before it is listed, so the upload reads its
                // complete contents.
                boolean intermediateFileError = !AdHelper.closeQuietly(fw);
                if (intermediateFileError) {
                    AdLogger.log("AdMgr", "关闭上一个流发生错误");
                }

                // Skips the upload while one is in flight. The closed file stays on disk and is
                // picked up by a later rotation or the next start.
                if (!uploading) {
                    uploadRecords(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            // Keeps the freshly created, still-empty current file from being
                            // deleted by the empty-file cleanup.
                            return !currentFile.equals(pathname);
                        }
                    });
                }

            } else {
                // Below the threshold, or offline, this branch keeps consuming the burst. The 3 s
                // wait groups events that arrive close together into one flush.
                StatisticsRequest poll = queue.poll();
                if (poll == null) {
                    try {
                        AdLogger.log("AdMgr", "statistics thread waiting 3s. %s lines.", lineCount);
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 继续尝试读取
                    poll = queue.poll();
                }
                if (poll != null) {
                    AdLogger.log("AdMgr", "continue process statisticsRequest(%s).", poll);
                    processRequest(poll, fw);
                }
            }
        }

        /**
         * Reports every non-empty ".df" file. The filter only decides which empty ".df" files are
         * deleted. A missing directory gives an empty list, and reportRecords then sends nothing.
         */
        private void uploadRecords(FileFilter filter) {
            List<File> list;
            File[] files = cacheDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.getName().endsWith(".df")) {
                        if (pathname.length() > 0L) {
                            return true;
                        }
                        if (filter != null && filter.accept(pathname)) {
                            AdLogger.log("AdMgr", "clear invalid record file. fileName = %s, deleteResult = %s", pathname.getName(), pathname.delete());
                        }
                    }
                    return false;
                }
            });
            if (files != null && files.length > 0) {
                AdLogger.log("AdMgr", "found %s statistics records.", files.length);
                list = Arrays.asList(files);
            } else {
                AdLogger.log("AdMgr", "not found statistics record.");
                list = Collections.emptyList();
            }
            reportRecords(list);
        }

        @Override
        public void run() {
            // Background priority keeps file writing and upload preparation from competing with
            // the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Leftover files from earlier runs are uploaded before a new writer is opened, so
            // every empty file may be deleted here.
            uploadRecords(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return true;
                }
            });
            try {
                // If the first file cannot be opened, the thread ends and later events stay in the
                // queue with no consumer.
                writer = openWriter(currentFile());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // An interrupt ends the loop only when released is set. Otherwise the thread goes back
            // to waiting on the queue.
            while (true) {
                try {
                    takeAndFlush(writer);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                    if (released) {
                        Thread.currentThread().interrupt();
                        AdHelper.closeQuietly(writer);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 广告请求线程
     */
    private class AdRequestThread extends Thread {
        private final BlockingQueue<AdRequest> queue;
        /**
         * Disk cache for ad responses. run opens it before the first request is taken.
         */
        private final AdCache cache = new FileAdCache(new File(AppContext.getContext().getExternalCacheDir(), "ad/data"));

        public AdRequestThread(BlockingQueue<AdRequest> queue) {
            this.setName("AdRequestThread");
            this.queue = queue;
        }

        /**
         * Blocks until a request is queued, then handles it. The network work is async, so this
         * returns once the request is enqueued.
         */
        private void takeNext() throws InterruptedException {
            AdRequest request = queue.take();
            requestAd(request);
        }

        /**
         * The cache key uses only the request URL, appid and asId, so requests that differ only in
         * extras share one cache entry and its defaultTime. The cached defaultTime tells the
         * server which version the client already holds.
         */
        void requestAd(final AdRequest ar) {
            final AdConfigWrapper config = AdMgr.this.config;
            String defaultTime = null;
            Map<String, Object> tempParams = new TreeMap<>();
            tempParams.put("appid", config.getAppId());
            tempParams.put("asId", ar.asId);

            final String cacheKey = AdHelper.buildCacheKey(AdMgr.this.config.getRequestUrl(), tempParams);
            AdCache.AdCacheEntry cacheEntry = cache.get(cacheKey);

            if (cacheEntry != null) {
                if (cacheEntry.extras != null) {
                    defaultTime = cacheEntry.extras.get("defaultTime");
                }
            }
            AdLogger.log("AdMgr", "cacheIsNull = %s, cacheKey=%s, 请求时间戳标记 ：%s, ar.mForceRefresh = %s", (cacheEntry == null), cacheKey, defaultTime, ar.forceRefresh);

            /**
             * 构建广告请求借口需要的参数
             */
            Map<String, Object> body = new TreeMap<>();
            // app id
            body.put("appid", config.getAppId());
            // 广告位置 按位置查广告信息
            body.put("asId", ar.asId);
            // 渠道类型
            body.put("channType", config.getChannelType());
            // 上次请求的时间戳标记，强制刷新时为空
            body.put("defaultTime", ar.forceRefresh ? null : defaultTime);
            // 设备标识
            body.put("deviceId", DeviceInfo.getDeviceId());
            // 产品类型 型号
            body.put("platForm", android.os.Build.MODEL);
            // oem号
            body.put("oemId", DeviceInfo.getOemId());
            // 语言
            body.put("language", AppContext.getLanguage());
            // 版本号
            body.put("romVersion", getRomVersion());
            // APP版本号
            body.put("appCode", AppContext.getAppCode(AppContext.getContext()));
            // 横竖屏
            body.put("screen", String.valueOf(AppContext.getContext().getResources().getConfiguration().orientation));
            // 产品厂商名称
            body.put("supdCode", android.os.Build.BRAND);

            // 额外参数
            if (ar.extras != null) {
                // Extras are added after the standard keys, so an extra with the same name
                // replaces that key's value before signing.
                body.putAll(ar.extras);
            }
            // The signature is computed over the sorted body before "sig" is added, so it does not
            // cover itself.
            String sign = AdHelper.sign(body, config.getSigKey());
            body.put("sig", sign);

            // The parser gets the cached defaultTime so it can keep it when the server reports no
            // update.
            final AdResponseHandler parser = new AdResponseHandler(ar, cache, cacheKey, defaultTime);
            app.network.request.Request request = new app.network.request.Request.Builder()
                    .setUrl(AdMgr.this.config.getRequestUrl())
                    .setMethod("POST")
                    .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .setBody(new app.network.request.JsonRequestBody(body))
                    .setParser(parser)
                    .setTag(ar)
                    .setCallbackOnMainThread(false)
                    .setCallback(new app.network.request.Callback<AdvertisingSpace>() {
                        @Override
                        public void onFailure(Exception e) {
                            // On a network failure the cached body is decoded directly. The type
                            // is "cache" only if decoding gives JSON; otherwise it is "unknown"
                            // with a null body. Either one can be parked for a retry when the
                            // request waits for the network.
                            AdLogger.warn("AdMgr", "获取广告(%s)数据失败 ：%s", ar.asId, e.getMessage());
                            AdCache.AdCacheEntry entry = cache.get(cacheKey);
                            JSONObject bodyJson = null;
                            String resultType = "unknown";
                            if (entry != null) {
                                bodyJson = AdResponseUtils.decode(entry.data, entry.extras);
                                if (bodyJson != null) {
                                    resultType = "cache";
                                }
                            }
                            AdLogger.logJson(String.format("缓存广告(%s)数据", ar.asId), bodyJson);
                            new AdResultHandler(ar, AdResponseUtils.createSpace(AdMgr.this, ar.asId, resultType, bodyJson)).dispatch();
                        }

                        @Override
                        public void onSuccess(AdvertisingSpace data) {
                            AdLogger.log("AdMgr", "获取广告(%s)数据成功 %s", ar.asId, data);
                            /**
                             * 获取广告结果回调
                             */
                            new AdResultHandler(ar, data).dispatch();
                        }
                    }).build();
            RequestProxy.getInstance().enqueue(request);
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // init
            cache.open();

            for (; ; ) {
                try {
                    takeNext();
                } catch (InterruptedException ie) {
                    // Only a release ends the thread. Any other interrupt is logged and the loop
                    // waits again.
                    if (released) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    AdLogger.warn("AdMgr", "Ignoring spurious interrupt of AdRequestDispatcher thread; use quit() to terminate it");
                }
            }
        }
    }

    /**
     * 解析广告请求response
     */
    private class AdResponseHandler implements app.network.request.ResponseParser<AdvertisingSpace> {
        private final AdRequest request;
        private AdCache cache;
        private final String cacheKey;
        private final String defaultTime;

        public AdResponseHandler(AdRequest request, AdCache cache, String cacheKey, String defaultTime) {
            this.request = request;
            this.cache = cache;
            this.cacheKey = cacheKey;
            this.defaultTime = defaultTime;
        }

        @Override
        public AdvertisingSpace parse(app.network.request.Request request, byte[] body, Map<String, String> headers, Class<?> targetType) {
            JSONObject bodyJson = AdResponseUtils.decode(body, headers);
            AdLogger.logJson(String.format("请求获取广告(%s)数据成功", this.request.asId), bodyJson);
            String resultType = "unknown";
            String code = null;
            // A reply that cannot be decoded falls back to the cached entry. The type is "cache"
            // whenever an entry exists, even if its data cannot be decoded.
            if (bodyJson == null) {
                AdCache.AdCacheEntry entry = cache.get(cacheKey);
                if (entry != null) {
                    bodyJson = AdResponseUtils.decode(entry.data, entry.extras);
                    resultType = "cache";
                }
            } else {
                code = bodyJson.optString("code");
                if (TextUtils.equals("CD000001", code)) {
                    JSONObject innerBody = bodyJson.optJSONObject("body");
                    if (innerBody != null) {
                        String isUpdate = innerBody.optString("isUpdate");
                        boolean stt = innerBody.optBoolean("stt");
                        boolean needUpdate = false;
                        if (!TextUtils.isEmpty(isUpdate)) {
                            // Boolean.valueOf is true only for the text "true", ignoring case, so
                            // any other value counts as no update.
                            needUpdate = Boolean.valueOf(isUpdate);
                        }
                        AdCache.AdCacheEntry entry = cache.get(cacheKey);
                        if (entry == null) {
                            entry = new AdCache.AdCacheEntry();
                        }
                        String timestamp = "";
                        // Either a new body or a closed-ad notice gets a new timestamp. An
                        // unchanged, still-open slot keeps the old one.
                        if (!stt || needUpdate) {
                            // 时间戳更新
                            String newTimestamp = AdResponseUtils.timestamp();
                            AdLogger.log("AdMgr", "时间戳更新:%s", newTimestamp);
                            if (needUpdate) {
                                resultType = "network_success_update";
                                // 更新
                                entry.data = body;
                                timestamp = newTimestamp;
                            } else {
                                // 广告关闭
                                try {
                                    JSONObject tempBody = AdResponseUtils.decode(entry.data, entry.extras);
                                    AdLogger.logJson(String.format("缓存的广告(%s)数据", this.request.asId), tempBody);
                                    // The cached body is reused with stt forced to the text
                                    // "false". Without a usable cache this throws and is caught:
                                    // the type stays unknown, the timestamp stays empty, and the
                                    // reply itself is stored.
                                    JSONObject newBody = tempBody.getJSONObject("body");
                                    newBody.put("stt", "false");
                                    bodyJson.put("body", newBody);
                                    resultType = "adv_closed";
                                    timestamp = newTimestamp;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                entry.data = bodyJson.toString().getBytes();
                            }
                            AdLogger.log("AdMgr", "广告(%s)缓存刷新", this.request.asId);
                        } else {
                            try {
                                // The server sent no body change, so the cached body is returned
                                // with stt "true". Without a usable cache the type stays unknown,
                                // the timestamp is empty, and the entry data is not changed.
                                JSONObject tempBody = AdResponseUtils.decode(entry.data, entry.extras);
                                AdLogger.logJson(String.format("缓存的广告(%s)数据", this.request.asId), tempBody);
                                JSONObject newBody = tempBody.getJSONObject("body");
                                newBody.put("stt", "true");
                                bodyJson.put("body", newBody);
                                resultType = "network_success_no_update";
                                timestamp = defaultTime;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The reply headers are copied so that adding defaultTime does not change
                        // the map passed in by the caller. These headers are also what later
                        // decoding of the cached data uses.
                        Map<String, String> tempHeaders = new LinkedHashMap<>(headers);
                        AdLogger.log("AdMgr", "ad request timestamp = %s", timestamp);
                        tempHeaders.put("defaultTime", timestamp);
                        entry.extras = tempHeaders;
                        cache.put(cacheKey, entry);
                    }
                } else {
                    // Codes other than success and blacklist give type "unknown" along with the
                    // reply JSON.
                    if (TextUtils.equals("CD005001", code)) {
                        resultType = "blacklist";
                    }
                }

            }
            AdLogger.logJson(String.format("最终广告(%s)数据", this.request.asId), bodyJson);
            return AdResponseUtils.createSpace(AdMgr.this, this.request.asId, resultType, bodyJson);
        }
    }

    /**
     * Created only when a request is parked. It waits for a broadcast that reports an available
     * network, and ignores broadcasts that report none.
     */
    private class NetworkReceiver extends BroadcastReceiver {

        public NetworkReceiver() {
            // Registering in the constructor means creating the object is enough to start
            // listening.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            AppContext.getContext().registerReceiver(this, intentFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    AdLogger.warn("AdMgr", "network is connect. try ad request. list size = %s", pendingRequests.size());
                    // The field is cleared and the receiver unregistered before re-queuing, so a
                    // request that is parked again creates a fresh receiver.
                    networkReceiver = null;
                    AppContext.getContext().unregisterReceiver(this);
                    // Copying before clearing means the list is re-queued in one step, in the
                    // order the requests were parked.
                    List<AdRequest> list = new ArrayList<>(pendingRequests);
                    pendingRequests.clear();
                    requestQueue.addAll(list);
                }
            }
        }
    }

    /**
     * 广告配置类
     */
    public abstract static class AdConfig {

        /**
         * 请求地址，为空时使用默认地址
         */
        protected abstract String getRequestUrl();

        /**
         * Task executor.
         *
         * @return 子线程任务执行器.
         */
        protected AdTaskExecutor getTaskExecutor() {
            // Without an executor, spaces are delivered without preloading and images are not
            // pre-downloaded.
            return null;
        }

        /**
         * 签名信息.
         *
         * @return first = appid; second = sig key.
         */
        protected abstract Pair<String, String> getSignInfo();

        /**
         * 渠道号
         *
         * @return 渠道号.
         */
        protected abstract String getChannelType();

        /**
         * 最大统计上报数量.
         *
         * @return lines
         */
        protected int getMaxLines() {
            // Lines per statistics file before a rotation and upload are tried while the network
            // is available.
            return 20;
        }

        /**
         * location provider.
         *
         * @return provider
         */
        protected LocationProvider getLocationProvider() {
            // Without a provider, statistics events are stamped with the current time.
            return null;
        }

        /**
         * 是否上报.
         *
         * @return false to disable.
         */
        protected boolean isUploadEnabled() {
            // Returning false still writes the files but never sends them. Because nothing is
            // sent, nothing is deleted, so the files keep growing on disk.
            return true;
        }

        /**
         * 上报地址，为空时使用默认地址.
         *
         * @return 上报使用的地址.
         */
        protected abstract String getUploadUrl();
    }
}

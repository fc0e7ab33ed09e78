/*
 * Builds the upgrade check request. UrlProvider supplies the URLs, device id, origin flag and
 * strategy id from the Builder, with defaults. buildParams collects device and app parameters in
 * sorted order, and createRequest joins them into the check URL's query string and adds an
 * Origin-Flag header. The Builder must be given a non-empty strategy id before build, and its
 * checked setters refuse changes afterwards.
 */
package app.upgrade;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.network.request.Request;
import app.network.request.RequestOption;

import com.quamedex.bases.utils.AppContext;
import com.quamedex.bases.utils.DeviceInfo;
import com.quamedex.bases.utils.RequestHelper;
import com.quamedex.bases.utils.SystemPropertyUtils;

import upgrade.AppInfo;
import upgrade.UpgradeManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * 升级请求添加通用的参数
 */
public class UpgradeRequest extends UpgradeRequestCallback {

    /**
     * Reads the builder's fields on every call, so each value is resolved when it is asked for
     * rather than once.
     */
    private static class UrlProvider implements AppInfo {
        private Builder builder;

        public UrlProvider(Builder builder) {
            this.builder = builder;
        }

        @Override
        public String getResultUrl() {
            // A null or empty result URL falls back to the fixed default endpoint.
            if (TextUtils.isEmpty(builder.resultUrl)) {
                return "http://gateway.vendor.example/dsps/upgradeauto/upresult";
            }
            return builder.resultUrl;
        }

        @Override
        public String getCheckUrl() {
            if (TextUtils.isEmpty(builder.checkUrl)) {
                return "http://gateway.vendor.example/dsps/upgradeauto/upinfo";
            }
            return builder.checkUrl;
        }

        @Override
        public String getCid() {
            String deviceId = builder.deviceId;
            // A null or empty device id falls back to DeviceInfo.getDeviceId().
            return TextUtils.isEmpty(deviceId) ? DeviceInfo.getDeviceId() : deviceId;
        }

        @Override
        public String getOriginFlag() {
            // Without a channel, the origin header carries the fixed value car.
            if (TextUtils.isEmpty(builder.channel)) {
                return "car";
            }
            return builder.channel;
        }

        /**
         * Example: strategy id 42 with beta on gives 42-Beta. With beta off, the id is returned as
         * is.
         */
        @Override
        public String getStrategyId() {
            // 开启测试，strategyId 拼接上字符串 -Beta
            return builder.beta ? String.format("%s-Beta", builder.strategyId) : builder.strategyId;
        }
    }

    private Builder builder;
    private AppInfo urlProvider;

    public UpgradeRequest(Builder builder) {
        this.builder = builder;
        this.urlProvider = new UrlProvider(builder);
    }

    private Map<String, String> buildParams(Context context, AppInfo urlProvider) {
        // A TreeMap keeps the keys sorted, so the query string always lists the parameters
        // alphabetically.
        Map<String, String> params = new TreeMap<>();
        params.put("androidVersion", Build.VERSION.RELEASE);
        params.put("cid", getCid());
        params.put("flag", String.valueOf(AppContext.getVersionCode(context)));
        params.put("language", AppContext.getLanguage());
        params.put("plat", Build.MODEL);
        params.put("strategyId", urlProvider.getStrategyId());
        String systemVersion = SystemPropertyUtils.getProperty(context, "ro.tw.version");
        // An empty or missing system property is replaced by a fixed fallback text, so this
        // parameter is never empty.
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = "未知";
        }
        params.put("systemVersion", systemVersion);
        // Caller parameters are added last and replace any default with the same key.
        if (builder.params != null) {
            params.putAll(builder.params);
        }
        return params;
    }

    @Override
    public Request.Builder createRequest() {
        RequestHelper.checkNotNull(builder, "builder == null.");
        StringBuilder urlBuilder = new StringBuilder(urlProvider.getCheckUrl());
        urlBuilder.append("?");
        final Map<String, String> params = buildParams(UpgradeManager.getInstance().getApplication(), urlProvider);
        // Counts down the remaining entries so the separator is skipped after the last one.
        // Example: cid=a and flag=7 give ?cid=a&flag=7. Values pass through Uri.encode, so a space
        // becomes %20.
        int size = params.size();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            if (size != 1) {
                urlBuilder.append("&");
            }
            size--;
        }
        RequestOption option = new RequestOption();
        // The origin header is added before the caller's headers.
        option.addHeader("Origin-Flag", urlProvider.getOriginFlag());
        if (builder.headers != null) {
            option.addHeaders(builder.headers);
        }
        return (Request.Builder) new Request.Builder().setOption(option).setUrl(urlBuilder.toString());
    }

    public String getCid() {
        return urlProvider.getCid();
    }

    public AppInfo getUrlProvider() {
        return urlProvider;
    }

    /**
     * Collects the settings read by UrlProvider and buildParams. Values left unset stay null and
     * take the defaults above.
     */
    public static class Builder {

        private String deviceId = null;               // Device id.
        private String checkUrl;                      // Upgrade server URL.
        private String resultUrl;
        private String strategyId = null;             // 策略 id.
        private String channel = null;                // Origin flag.
        private boolean beta;
        private Map<String, String> params;
        private Map<String, String> headers;

        /**
         * Set by build. Once it is true, the strategy id and check URL setters throw
         * IllegalStateException.
         */
        private boolean built;

        private void checkNotBuilt() {
            if (built) {
                throw new IllegalStateException("already build.");
            }
        }

        private void checkNotEmpty(String characterSequence, String paramName) {
            if (TextUtils.isEmpty(characterSequence)) {
                throw new IllegalArgumentException(paramName + " must not be null.");
            }
        }

        /**
         * Build the request.
         *
         * @return the result.
         */
        public UpgradeRequest build() {
            // A null or empty strategy id throws IllegalArgumentException, so every request
            // carries one.
            built = true;
            checkNotEmpty(strategyId, "strategyId");
            return new UpgradeRequest(this);
        }

        public Builder setResultUrl(String resultUrl) {
            this.resultUrl = resultUrl;
            return this;
        }

        /**
         * Strategy id.
         * 设置策略 Id.
         *
         * @param strategyId the strategy id
         * @return the builder
         */
        public Builder setStrategyId(String strategyId) {
            checkNotBuilt();
            this.strategyId = strategyId;
            return this;
        }

        /**
         * Check url.
         * 设置检查地址 Url.
         */
        public Builder setCheckUrl(String checkUrl) {
            checkNotBuilt();
            this.checkUrl = checkUrl;
            return this;
        }
    }
}

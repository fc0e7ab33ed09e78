/*
 * Process-wide singleton holding the host and resource Application objects. Through lifecycle
 * callbacks it tracks the most recently resumed Activity. initWithResources must run once before
 * the Application or current Activity are read. The installer and the checker take both from here,
 * and startUpgrade just starts the given session.
 */
package upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.MainThread;

/**
 * 升级Client管理类
 */

public class UpgradeManager {
    private Application application;
    private Application resourcesApplication;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile UpgradeManager instance;

    /**
     * volatile because lifecycle callbacks write it while other threads may read it.
     */
    private volatile Activity activity;

    public static UpgradeManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    private void registerLifecycle() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed Activity becomes current; pausing or stopping it leaves it in place,
                // and only destruction clears it.
                UpgradeManager.this.activity = activity;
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
                // Cleared only if the destroyed Activity is still the current one, so destroying
                // an older Activity doesn't drop a newer resumed one.
                if (UpgradeManager.this.activity == activity) {
                    UpgradeManager.this.activity = null;
                }
            }
        });
    }

    /**
     * 获得当前的可见的Activity
     */
    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * 获得Host所在Application对象
     */
    public Application getApplication() {
        return application;
    }


    /**
     * 获得资源Context所在Application对象
     */
    public Application getResourcesApplication() {
        return resourcesApplication;
    }

    /**
     * 初始化，Host与资源使用同一个Context
     */
    public void init(Context context) {
        initWithResources(context, context);
    }

    /**
     * 初始化升级管理器，必须先调用才能使用其它方法
     */
    public void initWithResources(Context hostContext, Context resourcesContext) {
        // A second init throws, even when called with the same contexts.
        if (application != null) { // we don't allow init multiple times
            throw new IllegalStateException("Initialize only once!");
        }
        if (hostContext == null) {
            throw new IllegalArgumentException("hostContext can not be null!");
        }
        if (resourcesContext == null) {
            throw new IllegalArgumentException("resourcesContext can not be null!");
        }
        // The application context is cast to Application, so a context whose application context
        // is some other type throws ClassCastException here.
        application = (Application) hostContext.getApplicationContext();
        resourcesApplication = (Application) resourcesContext.getApplicationContext();
        registerLifecycle();
    }

    /**
     * 开始自升级，必须在主线程调用。
     *
     * @param session session Session
     */
    @MainThread
    public void startUpgrade(UpgradeSession session) {
        session.startSession();
    }
}

/*
 * Separate entry points let an implementation queue image downloads apart from preload tasks.
 */
package com.quamedex.bases.ad;

/**
 * Runs ad preload tasks and image pre-downloads off the main thread; supplied by AdMgr.AdConfig.
 */
public interface AdTaskExecutor {
    void submit(AdMgr.AdTaskBase task);

    void submitImage(AdMgr.ImageRequest request);
}

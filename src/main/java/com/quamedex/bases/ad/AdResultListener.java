package com.quamedex.bases.ad;

/**
 * Marks a receiver of ad results (AdMgr's result handler); it declares no methods.
 */
public interface AdResultListener {
}

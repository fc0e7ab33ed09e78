/*
 * A single ad inside an ad space, created only within this package by AdResponseUtils.createSpace
 * from one response item. It keeps its own id and its space's id, so notifyShown can send AdMgr a
 * complete statistics row without the caller supplying either.
 */
package com.quamedex.bases.ad;

/**
 * One ad of a space.
 */
public class AdItem {
    private final String id;
    private final String spaceId;
    private final String type;
    private final String url;

    AdItem(String id, String spaceId, String type, String url) {
        this.id = id;
        this.spaceId = spaceId;
        this.type = type;
        this.url = url;
    }

    /**
     * Records a statistics row for this ad: shown "1", or "0" when it was not shown.
     */
    public void notifyShown(AdMgr adMgr, boolean success) {
        // The channel type is read from the AdMgr passed in at call time, so the row reports under
        // that manager's current config.
        adMgr.recordStatistics(new AdMgr.StatisticsRequest.StatisticsRequestBuilder()
                .setAdId(id)
                .setAsId(spaceId)
                .setChannType(adMgr.getConfig().getChannelType())
                .setShow(success ? "1" : "0"));
    }

    public String getUrl() {
        return url;
    }

    /**
     * "image" for an image ad.
     */
    public String getType() {
        return type;
    }
}

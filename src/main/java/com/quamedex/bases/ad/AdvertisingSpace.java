/*
 * Holds one space's outcome as AdResponseUtils.createSpace builds it: the space id, how the result
 * was obtained, how long a closed space stays hidden, and the ads to show. Every field is set
 * once, in the package-private constructor, and the item list is kept as it was passed in.
 */
package com.quamedex.bases.ad;

import java.util.List;

/**
 * One ad space's result: how it was obtained (type), its items and the close interval.
 */
public class AdvertisingSpace {
    private final String spaceId;
    private final String type;
    private final int closeInterval;
    private final List<AdItem> items;

    AdvertisingSpace(String spaceId, String type, int closeInterval, List<AdItem> items) {
        this.spaceId = spaceId;
        this.type = type;
        this.closeInterval = closeInterval;
        this.items = items;
    }

    public String getSpaceId() {
        return spaceId;
    }

    /**
     * network_success_update, network_success_no_update, adv_closed, cache, blacklist or unknown.
     */
    public String getType() {
        return type;
    }

    /**
     * Seconds the space stays hidden after the user closed it.
     */
    public int getCloseInterval() {
        return closeInterval;
    }

    public List<AdItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        // Prints the item count rather than the items, so a logged space stays one short line;
        // items must not be null here.
        return "AdvertisingSpace{spaceId='" + spaceId + "', type='" + type + "', items=" + items.size() + '}';
    }
}

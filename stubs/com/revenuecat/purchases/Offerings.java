// Stand-in for RevenueCat's Offerings (not served here): the offerings by identifier; get answers null for one not there.
package com.revenuecat.purchases;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Offerings {
    private final Offering current;
    private final Map<String, Offering> all;

    public Offerings(Offering current, Map<String, Offering> all) {
        this.current = current;
        this.all = new LinkedHashMap<>(all);
    }

    public Offering getCurrent() {
        return current;
    }

    public Offering get(String identifier) {
        return all.get(identifier);
    }
}

/*
 * Keeps an ad network's app ID and key, fixed at construction, plus a level, an extra string and a
 * label that are set afterward through setters.
 */
package com.bytedance.mtesttools.model;

import java.io.Serializable;

public class AdnConfig implements Serializable {
    private String appId;
    private String appKey;
    private int level;
    private String extra;
    private String label;

    /**
     * Level stays 0, and extra and label stay null, until their setters run.
     */
    public AdnConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public final String toString() {
        // Prints only the ID and key; level, extra and label are left out.
        return "TTAdnConfig{mAppId='" + this.appId + '\'' + ", mAppKey='" + this.appKey + '\'' + '}';
    }

    public final String getAppId() {
        return appId;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getExtra() {
        return extra;
    }

    public final String getLabel() {
        return label;
    }

    public final int getLevel() {
        return level;
    }
}

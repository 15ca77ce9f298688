/*
 * Holds one ad slot's remote switch, install age threshold, minimum gap and blocked channels.
 * enable applies these in order and returns false at the first check that fails.
 */
package com.hello.sandbox.ui.home;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdSlotConfig {
    //标签
    @SerializedName("tag")
    private String tag;

    //开关
    @SerializedName("enable")
    private boolean enable;

    @SerializedName("enable_time")
    private int enableTime;

    //间隔，单位：分钟
    @SerializedName("gap")
    private int gap;

    //失效渠道
    @SerializedName("invalid_channel")
    private List<String> invalidChannel;

    public boolean enable(long lastShowTime, int hoursSinceInstall, String channelId) {
        //当前时间减去间隔仍晚于 lastShowTime 时才可展示

        if (!enable) {
            return false;
        }

        // hoursSinceInstall must be strictly greater than enableTime. An equal value is rejected.
        if (hoursSinceInstall <= enableTime) {
            return false;
        }

        // A missing channel list blocks no channel.
        boolean containChannel = invalidChannel != null && invalidChannel.contains(channelId);
        if (containChannel) {//当前渠道失效
            return false;
        }

        // With gap 30, the slot shows only once lastShowTime is more than 1,800,000 ms in the
        // past. With gap 0, it only needs an earlier lastShowTime.
        long settingGap = gap * 60 * 1000L;
        return System.currentTimeMillis() - settingGap > lastShowTime;

    }
}

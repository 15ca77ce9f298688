/*
 * Describes the remote configuration for home-screen suggested apps, feed ad spacing, ad switches
 * with their excluded version lists, game center settings and per-slot AdSlotConfig entries keyed
 * by string. Gson fills it from the JSON keys named in the SerializedName annotations. Fields that
 * a payload omits keep the defaults set here: lists start empty and useFeedAd and rewardVideoGuide
 * start true, while adSlotConfig and gameCenterConfig stay null.
 */
package com.hello.sandbox.ui.home;

import androidx.annotation.Keep;

import com.hello.sandbox.util.EnvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * 广告开关以及广告单元维护
 */
@Keep
public class ConfigInfo {
    /**
     * 首页，推荐应用列表
     */
    @SerializedName("suggested_app_list")
    public List<SuggestAppInfo> suggestAppList = new ArrayList<>();

    /**
     * 华为首页应用列表配置
     */
    @SerializedName("suggested_app_list_huawei")
    public List<SuggestAppInfo> suggestAppListHuawei = new ArrayList<>();

    /**
     * 小米首页应用列表配置
     */
    @SerializedName("suggested_app_list_mi")
    public List<SuggestAppInfo> suggestAppListMi = new ArrayList<>();

    /**
     * OPPO首页应用列表配置
     */
    @SerializedName("suggested_app_list_oppo")
    public List<SuggestAppInfo> suggestAppListOppo = new ArrayList<>();

    /**
     * VIVO首页应用列表配置
     */
    @SerializedName("suggested_app_list_vivo")
    public List<SuggestAppInfo> suggestAppListVivo = new ArrayList<>();

    /**
     * 是否显示Feed信元广告
     */
    @SerializedName("use_feed_ad")
    public boolean useFeedAd = true;

    /**
     * 插入广告间隔
     */
    @SerializedName("feed_ad_gap_count")
    public int feedAadGapCount;

    /**
     * 首页，每隔多少个插入一个广告
     */
    @SerializedName("feed_grid_ad_gap_count")
    public int feedGidAadGapCount;

    /**
     * 游戏中心配置
     */
    @SerializedName("game_Center_Config")
    public GameCenterConfig gameCenterConfig;

    /**
     * 是否开启华为广告开关
     */
    @SerializedName("huawei_ad_enable")
    public boolean huaweiAdEnable;

    /**
     * 华为广告禁用的版本
     */
    @SerializedName("huawei_ad_enable_exclude_versions")
    public List<String> huaweiAdEnableExcludeVersions = new ArrayList<>();

    /**
     * 是否开启VIVO广告开关
     */
    @SerializedName("vivo_ad_enable")
    public boolean vivoAdEnable;

    /**
     * VIVO广告禁用的版本
     */
    @SerializedName("vivo_ad_enable_exclude_versions")
    public List<String> vivoAdEnableExcludeVersions = new ArrayList<>();

    /**
     * 需要被屏蔽的广告位配置
     */
    @SerializedName("invalid_ad_slot")
    public List<String> invalidAdSlot = new ArrayList<>();

    /**
     * 分场景广告配置
     */
    @SerializedName("ad_slot_config")
    public Map<String, AdSlotConfig> adSlotConfig;
    /**
     * 激励视频引导开关
     */
    @SerializedName("reward_video_guide")
    public boolean rewardVideoGuide = true;
    /**
     * 允许VIVO双开的开关
     */
    @SerializedName("vivo_can_show_dual_app")
    public boolean vivoCanShowDualApp;
    /**
     * 免广告时间
     */
    @SerializedName("no_ad_time")
    public float noAdTime;

    /**
     * Sets the noAdTime default by environment: 0.05 in staging and 6 otherwise. Because the
     * default is set in the constructor, a no_ad_time value in the JSON still replaces it when
     * Gson fills the fields afterwards.
     */
    public ConfigInfo() {
        if (EnvUtil.Companion.isStaging()) {
            noAdTime = 0.05f;
        } else {
            noAdTime = 6f;
        }
    }
}

package com.hello.sandbox.ui.home;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏中心开关配置类
 */
public class GameCenterConfig {
    /**
     * 游戏中心入口开启开关
     */
    @SerializedName("enable")
    public boolean enable = true;
    /**
     * 华为游戏中心关闭版本列表
     */
    @SerializedName("exclude_version_huawei")
    public List<String> excludeVersionHuawei = Collections.emptyList();
    /**
     * oppo游戏中心关闭版本列表
     */
    @SerializedName("exclude_version_oppo")
    public List<String> excludeVersionOppo = Collections.emptyList();
    /**
     * Vivo游戏中心关闭版本列表
     */
    @SerializedName("exclude_version_vivo")
    public List<String> excludeVersionVivo = Collections.emptyList();
    /**
     * QQ游戏中心关闭版本列表
     */
    @SerializedName("exclude_version_qq")
    public List<String> excludeVersionQq = Collections.emptyList();
    /**
     * 荣耀游戏中心关闭版本列表
     */
    @SerializedName("exclude_version_honor")
    public List<String> excludeVersionHonor = Collections.emptyList();
    /**
     * 小米游戏中心关闭版本列表
     */
    @SerializedName("exclude_version_xiaomi")
    public List<String> excludeVersionXiaomi = Collections.emptyList();
    /**
     * 小米-1游戏中心关闭版本列表
     */
    @SerializedName("exclude_version_xiaomi_1")
    public List<String> excludeVersionXiaomi1 = Collections.emptyList();
}

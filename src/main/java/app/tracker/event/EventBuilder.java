/*
 * Assembles analytics event payloads: each build method fills a new EventPayload with an event id,
 * user and guest ids, the time, location, device and version fields taken from the static getters
 * below, and returns null after logging if any step throws. Most getters look up the HostInfo
 * service in ServiceRegistry and fall back to an empty string when that service is absent, its
 * value is empty, or the lookup fails. getViewPath turns a view into a path string and records the
 * last path and node name in static fields, which getElementSuffix reads later. So the enum- and
 * view-based builders carry a suffix only when getViewPath ran before them.
 */
package app.tracker.event;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.immomo.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.immomo.autotracker.android.sdk.util.AopUtil;
import com.immomo.autotracker.android.sdk.visual.model.ViewNode;

import logging.SdkLogger;

import model.EventPayload;

import app.util.ViewNodeFinder;

import visual.ViewNodeCache;

import org.json.JSONObject;

import device.DeviceProfile;

public final class EventBuilder {
    /**
     * Static state shared by every caller. getViewPath alone writes these two fields: it sets them
     * from the resolved ViewNode and clears them to "" when the view has its own id.
     * getElementSuffix reads them.
     */
    public static String lastNodeName;
    public static String lastViewId;

    /** 自定义类型事件 */
    public static EventPayload buildCustomEvent(Context ctx, String elementId, String eventType, JSONObject addition) {
        // A null addition or a failing getter lands in the catch, so callers must handle a null
        // result. pageCategory and location are set to "" in this builder.
        try {
            final EventPayload ld = new EventPayload();
            // generateEventId reads the clock on its own, separately from the timestamp set below.
            // The time part of the id and ld.timestamp can therefore differ by a millisecond.
            ld.eventIdV0 = generateEventId();
            ld.uid = getUserId();
            ld.elementId = elementId;
            ld.elementName = "";
            ld.eventType = eventType;
            ld.timestamp = currentTimestamp();
            ld.pageCategory = "";
            ld.lon = getLng();
            ld.lat = getLat();
            ld.ip = getIp();
            ld.osVersion = getOsVersion();
            ld.clientVersion = getAppVersion(ctx);
            ld.appBuildVersion = getAppBuildVersion();
            ld.sdkVersion = getSdkVersion();
            ld.from = "android";
            ld.fromVersion = getPlatformVersion();
            ld.deviceBrand = getDeviceBrand();
            ld.deviceModel = getDeviceModel();
            ld.deviceId = getDeviceId();
            ld.ckid = getGuestId();
            ld.addition = addition.toString();
            ld.abTestId = getAbTestId();
            ld.location = "";
            return ld;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return null;
    }

    /** 以枚举为事件类型的事件 */
    public static EventPayload buildEnumEvent(Context ctx, String elementName, String elementId, Enum enumB) {
        try {
            final EventPayload ld = new EventPayload();
            ld.eventIdV0 = generateEventId();
            ld.uid = getUserId();
            ld.elementId = elementId;
            ld.elementName = elementName;
            // A null enumB throws here, and the method returns null through the catch.
            ld.eventType = enumB.toString();
            ld.timestamp = currentTimestamp();
            ld.pageCategory = "";
            ld.lon = getLng();
            ld.lat = getLat();
            ld.ip = getIp();
            ld.osVersion = getOsVersion();
            ld.clientVersion = getAppVersion(ctx);
            ld.appBuildVersion = getAppBuildVersion();
            ld.sdkVersion = getSdkVersion();
            ld.from = "android";
            ld.fromVersion = getPlatformVersion();
            ld.deviceBrand = getDeviceBrand();
            ld.deviceModel = getDeviceModel();
            ld.deviceId = getDeviceId();
            ld.ckid = getGuestId();
            // The addition text comes from the static state of the most recent getViewPath call,
            // not from elementId. When that text is empty, ld.addition is left unassigned.
            final String addition = getElementSuffix();
            if (!TextUtils.isEmpty(addition)) {
                ld.addition = addition;
            }
            ld.abTestId = getAbTestId();
            ld.location = "";
            return ld;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return null;
    }

    /** MC 事件 */
    public static EventPayload buildMcEvent(Context ctx, String elementId, JSONObject addition) {
        try {
            final EventPayload ld = new EventPayload();
            ld.eventIdV0 = generateEventId();
            ld.uid = getUserId();
            ld.elementId = elementId;
            ld.elementName = "";
            // MC events use a fixed type string and an empty element name. The caller's JSON is
            // stored as text.
            ld.eventType = "MC";
            ld.timestamp = currentTimestamp();
            ld.pageCategory = "";
            ld.lon = getLng();
            ld.lat = getLat();
            ld.ip = getIp();
            ld.osVersion = getOsVersion();
            ld.clientVersion = getAppVersion(ctx);
            ld.appBuildVersion = getAppBuildVersion();
            ld.sdkVersion = getSdkVersion();
            ld.from = "android";
            ld.fromVersion = getPlatformVersion();
            ld.deviceBrand = getDeviceBrand();
            ld.deviceModel = getDeviceModel();
            ld.deviceId = getDeviceId();
            ld.ckid = getGuestId();
            ld.addition = addition.toString();
            ld.abTestId = getAbTestId();
            ld.location = "";
            return ld;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return null;
    }

    /** 页面事件 */
    public static EventPayload buildPageViewEvent(Context ctx, String elementId, JSONObject addition) {
        try {
            final EventPayload ld = new EventPayload();
            ld.eventIdV0 = generateEventId();
            ld.uid = getUserId();
            ld.elementId = elementId;
            // Page-view events reuse the element id as the element name.
            ld.elementName = elementId;
            ld.eventType = "PV";
            ld.timestamp = currentTimestamp();
            ld.pageCategory = "";
            ld.lon = getLng();
            ld.lat = getLat();
            ld.ip = getIp();
            ld.osVersion = getOsVersion();
            ld.clientVersion = getAppVersion(ctx);
            ld.appBuildVersion = getAppBuildVersion();
            ld.sdkVersion = getSdkVersion();
            ld.from = "android";
            ld.fromVersion = getPlatformVersion();
            ld.deviceBrand = getDeviceBrand();
            ld.deviceModel = getDeviceModel();
            ld.deviceId = getDeviceId();
            ld.ckid = getGuestId();
            ld.addition = addition.toString();
            ld.abTestId = getAbTestId();
            ld.location = "";
            return ld;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return null;
    }

    /** Context事件 */
    public static EventPayload buildContextEvent(Context ctx, String elementName, String elementId, Enum enumB, JSONObject addition) {
        try {
            final EventPayload ld = new EventPayload();
            ld.eventIdV0 = generateEventId();
            ld.uid = getUserId();
            ld.elementId = elementId;
            ld.elementName = elementName;
            ld.eventType = enumB.toString();
            ld.timestamp = currentTimestamp();
            ld.pageCategory = "";
            ld.lon = getLng();
            ld.lat = getLat();
            ld.ip = getIp();
            ld.osVersion = getOsVersion();
            ld.clientVersion = getAppVersion(ctx);
            ld.appBuildVersion = getAppBuildVersion();
            ld.sdkVersion = getSdkVersion();
            ld.from = "android";
            ld.fromVersion = getPlatformVersion();
            ld.deviceBrand = getDeviceBrand();
            ld.deviceModel = getDeviceModel();
            ld.deviceId = getDeviceId();
            ld.ckid = getGuestId();
            // An empty JSONObject still renders as "{}", so the emptiness check passes and "{}" is
            // stored. A null addition throws before the check and ends in the catch.
            final String additionText = addition.toString();
            if (!TextUtils.isEmpty(additionText)) {
                ld.addition = additionText;
            }
            ld.abTestId = getAbTestId();
            ld.location = "";
            return ld;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return null;
    }

    /** 基于 View 的事件 */
    public static EventPayload buildViewEvent(View v, String elementName, String elementId, Enum enumB) {
        // A null view returns null at once, without logging, unlike failures inside the try.
        if (v == null) {
            return null;
        }
        try {
            final EventPayload ld = new EventPayload();
            ld.eventIdV0 = generateEventId();
            ld.uid = getUserId();
            ld.elementId = elementId;
            ld.elementName = elementName;
            ld.eventType = enumB.toString();
            ld.timestamp = currentTimestamp();
            ld.pageCategory = "";
            ld.lon = getLng();
            ld.lat = getLat();
            ld.ip = getIp();
            ld.osVersion = getOsVersion();
            // The client version is read through the view's own context, because this builder
            // takes no Context argument.
            ld.clientVersion = getAppVersion(v.getContext());
            ld.appBuildVersion = getAppBuildVersion();
            ld.sdkVersion = getSdkVersion();
            ld.from = "android";
            ld.fromVersion = getPlatformVersion();
            ld.deviceBrand = getDeviceBrand();
            ld.deviceModel = getDeviceModel();
            ld.deviceId = getDeviceId();
            ld.ckid = getGuestId();
            final String addition = getElementSuffix();
            if (!TextUtils.isEmpty(addition)) {
                ld.addition = addition;
            }
            ld.abTestId = getAbTestId();
            ld.location = "";
            return ld;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return null;
    }

    public static String generateEventId() {
        try {
            // Example: a timestamp of "1000" and user id "u1" give "1000-u1". Two events for the
            // same user in the same millisecond get the same id. An empty user id leaves the id
            // ending in "-".
            return currentTimestamp() + "-" + getUserId();
        } catch (Exception e) {
            SdkLogger.logException(e);
            return "";
        }
    }

    public static String getActivityName(View v) {
        try {
            if (v == null) {
                return "";
            }
            // Resolves the hosting activity from the view and its context. When no activity is
            // found, the result is "".
            final Activity a = AopUtil.getActivityFromContext(v.getContext(), v);
            if (a == null) {
                return "";
            }
            // For an anonymous or local activity class, getCanonicalName returns null rather than
            // a name.
            return a.getClass().getCanonicalName();
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getLat() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            // Both a missing HostInfo and an empty host value fall through to "". This keeps the
            // payload field non-null.
            String v = hostInfo == null ? "" : hostInfo.getLat();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getLng() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            String v = hostInfo == null ? "" : hostInfo.getLng();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getIp() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            if (hostInfo == null) {
                return "";
            }
            // The host value is returned as it is, with no emptiness check, unlike getLat and
            // getLng.
            return hostInfo.getIp();
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getOsVersion() {
        try {
            String osVersion = DeviceProfile.getInstance().osVersion;
            // A null profile value becomes "unknown", while an exception gives "".
            return osVersion == null ? "unknown" : osVersion;
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getDeviceId() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            if (hostInfo == null) {
                return "";
            }
            return hostInfo.getDeviceId();
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    /** 仅当宿主提供了版本号时才返回本包的 versionName */
    public static String getAppVersion(Context context) {
        try {
            String appVersion = "";
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            if (hostInfo != null) appVersion = hostInfo.getAppVersion();
            // The package lookup runs even when its result is then discarded. Only
            // NameNotFoundException is caught here; any other exception, such as one from a null
            // context, goes to the caller. The builders catch those.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            final String clientVersion = info.versionName;
            if (!TextUtils.isEmpty(appVersion)) {
                return clientVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getSdkVersion() {
        try {
            // The version string is fixed. Calling getInstance only decides between "1.0" and "",
            // because a throw from it yields "".
            MomoAutoTrackerAPI.getInstance();
            return "1.0";
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getPlatformVersion() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            String v = hostInfo == null ? "" : hostInfo.getPlatformVersion();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getDeviceBrand() {
        try {
            String brand = "";
            try {
                // The local brand is trimmed and upper-cased, so " brand x " becomes "BRAND X". A
                // null brand becomes "UNKNOWN".
                brand = android.os.Build.BRAND;
                if (brand != null) {
                    brand = brand.trim().toUpperCase();
                } else {
                    brand = "UNKNOWN";
                }
            } catch (Exception e) {
                SdkLogger.logException(e);
                brand = "UNKNOWN";
            }
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            // The host's device value only gates the return: the text returned is the local
            // Build.BRAND result, and a missing or empty host value makes the method return "".
            String v = hostInfo == null ? "" : hostInfo.getDeviceBranch();
            if (!TextUtils.isEmpty(v)) {
                return brand;
            }
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getDeviceModel() {
        try {
            // A null or empty Build.MODEL becomes "UNKNOWN"; any other value is trimmed. As with
            // the brand, the host value below decides whether this local model or "" is returned.
            String model = android.os.Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                model = "UNKNOWN";
            } else {
                model = model.trim();
            }
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            String v = hostInfo == null ? "" : hostInfo.getDeviceModel();
            if (!TextUtils.isEmpty(v)) {
                return model;
            }
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getUserId() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            String v = hostInfo == null ? "" : hostInfo.getUserId();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getGuestId() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            String v = hostInfo == null ? "" : hostInfo.getGuestId();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
            return "";
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getAbTestId() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            String v = hostInfo == null ? "" : hostInfo.getAbTestId();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
            return "";
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getAppBuildVersion() {
        try {
            HostInfo hostInfo = ServiceRegistry.getService(HostInfo.class);
            String v = hostInfo == null ? "" : hostInfo.getAppBuildVersion();
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
            return "";
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String currentTimestamp() {
        try {
            // Milliseconds since the epoch, as a decimal string.
            return String.valueOf(System.currentTimeMillis());
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    public static String getViewPath(View view) {
        if (view == null) {
            return "";
        }
        try {
            // A view with its own id takes a shortcut: the path is the activity name, "-", then
            // the id, for example "com.x.MainActivity-btn_ok". The last-view fields are cleared,
            // so a later getElementSuffix returns "".
            String elementId = AopUtil.getViewId(view);
            if (!TextUtils.isEmpty(elementId)) {
                lastViewId = "";
                lastNodeName = "";
                return getActivityName(view) + "-" + elementId;
            }
            // 先查缓存，未命中时再解析 View 并写入缓存
            ViewNodeCache viewNodeCache = ViewNodeCache.getInstance();
            ViewNode viewNode = null;
            try {
                // The cache is keyed by view.hashCode(), so distinct views with equal hash codes
                // share an entry. Only non-null nodes are stored, so a miss is retried on every
                // call. A cache failure is logged and treated as a miss.
                viewNode = viewNodeCache.nodes.get(view.hashCode());
                if (viewNode == null) {
                    viewNode = ViewNodeFinder.findViewNode(view);
                    if (viewNode != null) {
                        viewNodeCache.nodes.put(view.hashCode(), viewNode);
                    }
                }
            } catch (Exception e) {
                SdkLogger.logException(e);
            }
            if (viewNode == null) {
                return "";
            }
            String viewId = viewNode.getViewPath();
            String nodeName = viewNode.getViewPosition();
            // Recorded for getElementSuffix, which builds the addition text of the enum- and
            // view-based events from these two values.
            lastViewId = viewId;
            lastNodeName = nodeName;
            return viewNode.getViewPath();
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }

    /** lastViewId 第一个 "-" 之后的部分 (the part of the last view path after its first "-") */
    public static String getElementSuffix() {
        try {
            // Both fields must be non-empty. After a getViewPath call that took the own-id
            // shortcut, they are "", so no suffix is produced.
            if (TextUtils.isEmpty(lastViewId) || TextUtils.isEmpty(lastNodeName)) {
                return "";
            }
            // A path without any "-" has no suffix and yields "".
            if (!lastViewId.contains("-")) {
                return "";
            }
            int startIndex = lastViewId.indexOf("-");
            // Example: lastViewId "list-item-3" gives "item-3".
            return lastViewId.substring(startIndex + 1);
        } catch (Exception e) {
            SdkLogger.logException(e);
        }
        return "";
    }
}

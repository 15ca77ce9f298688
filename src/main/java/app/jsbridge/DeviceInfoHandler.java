/*
 * Gathers diagnostic information into one reply, {"data":[...]}. Each section in data is a
 * single-key object holding an array of single-key objects. base_info comes from DeviceInfoUtils,
 * global_config, privacy_config and live_config come from the global config map, and
 * permission_config comes from PackageManager checks. A section is left out when its source list
 * or map is empty or, for permissions, when no PackageManager is returned. With a null context the
 * reply is null.
 */
package app.jsbridge;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import feedback.FeedbackState;

import java.util.List;
import java.util.Map;

import jsbridge.JsFunction;

import model.InfoItem;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ConfigUtils;
import util.DeviceInfoUtils;
import util.PluginUtils;

public final class DeviceInfoHandler extends JsFunction<JSONObject,JSONObject>{
    /**
     * Used for every lookup and permission check; when it is null, apply builds nothing.
     */
    public Context context;

    public DeviceInfoHandler(Context context) {
        this.context = context;
    }


    @Override
    public JSONObject apply(JSONObject params) throws Exception {
        // Stays null, and is returned as null, unless a context is present.
        JSONObject rit = null;
        if(context != null){
            // The list is read by position, not by key, and each index below is paired with a
            // fixed output name.
            List<InfoItem> baseInfoList = DeviceInfoUtils.getBaseInfo(context);
            JSONArray dataArray = new JSONArray();
            // Indexes 0 to 9 are read, so a non-empty list needs at least ten items.
            if(baseInfoList.size()>0){
                // Every entry is a single-key object of its own.
                JSONArray basicArray = new JSONArray();
                // os is fixed to "android"; the remaining base entries copy item values.
                basicArray.put(new JSONObject().put("os","android"));
                basicArray.put(new JSONObject().put("sdk_version",baseInfoList.get(0).value));
                basicArray.put(new JSONObject().put("app_name",baseInfoList.get(1).value));
                basicArray.put(new JSONObject().put("app_id",baseInfoList.get(2).value));
                basicArray.put(new JSONObject().put("device_id",baseInfoList.get(3).value));
                basicArray.put(new JSONObject().put("os_version",baseInfoList.get(4).value));
                basicArray.put(new JSONObject().put("manufacturer",baseInfoList.get(5).value));
                // JSONObject.put with a null value stores no mapping, so this entry is always an
                // empty object {}.
                basicArray.put(new JSONObject().put("idfa",null));
                basicArray.put(new JSONObject().put("imei",baseInfoList.get(6).value));
                basicArray.put(new JSONObject().put("oaid",baseInfoList.get(7).value));
                basicArray.put(new JSONObject().put("environment",baseInfoList.get(8).value));
                basicArray.put(new JSONObject().put("androidId",baseInfoList.get(9).value));

                dataArray.put(new JSONObject().put("base_info",basicArray));
            }
            // Integer keys select settings, and each lookup below falls back to the string "0"
            // when its key is absent. For example, a map holding only {1:"1"} yields sdk_init "1"
            // and confuse and provider "0".
            Map<Integer,InfoItem> globalList = ConfigUtils.getGlobalConfig(context);
            // The global, privacy and live sections are written together only when the map is
            // non-empty; an empty map drops all three.
            if(globalList.size() != 0){
                JSONArray headerArray = new JSONArray();
                headerArray.put(new JSONObject().put("sdk_init",globalList.containsKey(1)?globalList.get(1).value:"0"));
                headerArray.put(new JSONObject().put("confuse",globalList.containsKey(2)?globalList.get(2).value:"0"));
                headerArray.put(new JSONObject().put("provider",globalList.containsKey(3)?globalList.get(3).value:"0"));
                headerArray.put(new JSONObject().put("use_texture_view",globalList.containsKey(14)?globalList.get(14).value:"0"));
                // This flag comes from the static FeedbackState.initialized rather than from the
                // map, so its value does not depend on any map key.
                headerArray.put(new JSONObject().put("feedback_init",FeedbackState.initialized ? "1" : "0"));
                dataArray.put(new JSONObject().put("global_config",headerArray));
                JSONArray privacyArray=new JSONArray();
                privacyArray.put(new JSONObject().put("is_can_use_location",globalList.containsKey(7)?globalList.get(7).value:"0"));
                privacyArray.put(new JSONObject().put("get_tt_location",globalList.containsKey(8)?globalList.get(8).value:"0"));
                privacyArray.put(new JSONObject().put("is_can_use_phonestate",globalList.containsKey(9)?globalList.get(9).value:"0"));
                privacyArray.put(new JSONObject().put("get_dev_imei",globalList.containsKey(10)?globalList.get(10).value:"0"));
                privacyArray.put(new JSONObject().put("is_can_use_wifi_state",globalList.containsKey(11)?globalList.get(11).value:"0"));
                privacyArray.put(new JSONObject().put("is_can_use_write_external",globalList.containsKey(12)?globalList.get(12).value:"0"));
                privacyArray.put(new JSONObject().put("get_dev_oaid",globalList.containsKey(13)?globalList.get(13).value:"0"));
                privacyArray.put(new JSONObject().put("is_can_use_app_list",globalList.containsKey(17)?globalList.get(17).value:"0"));
                // Keys here are not in ascending order: is_can_use_android_id reads 22 before
                // get_dev_mac reads 18. Any reordering must keep each name paired with its key.
                privacyArray.put(new JSONObject().put("is_can_use_android_id",globalList.containsKey(22)?globalList.get(22).value:"0"));
                privacyArray.put(new JSONObject().put("get_dev_mac",globalList.containsKey(18)?globalList.get(18).value:"0"));
                dataArray.put(new JSONObject().put("privacy_config",privacyArray));
                JSONArray liveArray = new JSONArray();
                liveArray.put(new JSONObject().put("pl_install",globalList.containsKey(21)?globalList.get(21).value:"0"));
                // pl_install and live_sdk_init come from the map, while the two version fields are
                // read from PluginUtils at call time.
                liveArray.put(new JSONObject().put("pl_install_version", PluginUtils.getPluginVersion("com.byted.live.lite")));
                liveArray.put(new JSONObject().put("live_sdk_init",globalList.containsKey(20)?globalList.get(20).value:"0"));
                liveArray.put(new JSONObject().put("live_sdk_init_version",PluginUtils.getLiveSdkVersion()));
                dataArray.put(new JSONObject().put("live_config",liveArray));
            }
            // Permission checks run against this app's own package name, whether or not the
            // earlier sections were written.
            PackageManager pm = context.getPackageManager();
            if(pm != null){
                JSONArray permissionArray = new JSONArray();
                // A granted permission is reported as "1", any other result as "0".
                permissionArray.put(new JSONObject().put("internet",pm.checkPermission(Manifest.permission.INTERNET,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" :"0"));
                permissionArray.put(new JSONObject().put("read_phone_state",pm.checkPermission(Manifest.permission.READ_PHONE_STATE,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" :"0"));
                permissionArray.put(new JSONObject().put("access_network_state",pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" :"0"));
                permissionArray.put(new JSONObject().put("write_external_storage",pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" : "0"));
                permissionArray.put(new JSONObject().put("access_wifi_state",pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" : "0"));
                permissionArray.put(new JSONObject().put("access_coarse_location",pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" : "0"));
                permissionArray.put(new JSONObject().put("request_install_packages",pm.checkPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" : "0"));
                permissionArray.put(new JSONObject().put("get_tasks",pm.checkPermission(Manifest.permission.GET_TASKS,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" : "0"));
                permissionArray.put(new JSONObject().put("access_fine_location",pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" : "0"));
                permissionArray.put(new JSONObject().put("wake_lock",pm.checkPermission(Manifest.permission.WAKE_LOCK,context.getPackageName())==PackageManager.PERMISSION_GRANTED ? "1" : "0"));
                // Added last, so when every section is present, data is ordered base_info,
                // global_config, privacy_config, live_config, permission_config.
                dataArray.put(new JSONObject().put("permission_config",permissionArray));
            }

            // Built even when every section was skipped, in which case the reply is {"data":[]}.
            rit = new JSONObject();
            rit.put("data",dataArray);
        }
        return rit;
    }
}

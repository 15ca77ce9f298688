// Stand-in for the Pangle test tool's device facts, in the order its page reads them: SDK
// version, app name, app id, device id, OS version, maker, IMEI, OAID, build kind, Android id.
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import java.util.ArrayList;
import java.util.List;
import model.InfoItem;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static List<InfoItem> getBaseInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        List<InfoItem> items = new ArrayList<>();
        items.add(new InfoItem("sdk_version", TTAdSdk.getAdManager().getSdkVersion()));
        items.add(new InfoItem("app_name", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
        items.add(new InfoItem("app_id", context.getPackageName()));
        items.add(new InfoItem("device_id", androidId));
        items.add(new InfoItem("os_version", Build.VERSION.RELEASE));
        items.add(new InfoItem("manufacturer", Build.MANUFACTURER));
        // Apps cannot read the IMEI or, without the OAID SDK, the OAID.
        items.add(new InfoItem("imei", ""));
        items.add(new InfoItem("oaid", ""));
        items.add(new InfoItem("environment", debuggable ? "debug" : "release"));
        items.add(new InfoItem("androidId", androidId));
        return items;
    }
}

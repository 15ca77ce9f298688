// Stand-in for the XXPermissions library (not served here): a permission request: the permissions,
// the interceptor and the request itself; startPermissionActivity opens the app's settings page.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    public PermissionRequestInterceptor interceptor = new PermissionRequestInterceptor() {
    };

    public XXPermissions(Context context) {
        this.context = context;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks for the permissions not yet granted; answers at once when all are. */
    public void request(PermissionCallback callback) {
        if (PermissionChecker.isGranted(context, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            callback.onDenied(new ArrayList<>(permissions), false);
            return;
        }
        interceptor.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
    }

    /** Opens the app's details page in the system settings, where the user can grant them. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored: this always opens the app details page, while the
        // library picks the settings page that suits the permissions, such as a special
        // permission's own page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

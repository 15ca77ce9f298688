// Stand-in for the XXPermissions library (not served here): a permission request: the permissions
// (a), the interceptor (c_3) and the request itself (b); c opens the app's settings page.
package m6;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import permission.PermissionCallback;
import permission.PermissionRequestInterceptor;

public class c0_2 {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    public PermissionRequestInterceptor c_3 = new PermissionRequestInterceptor() {
    };

    public c0_2(Context context) {
        this.context = context;
    }

    public c0_2 a(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks for the permissions not yet granted; answers at once when all are. */
    public void b(PermissionCallback callback) {
        if (i_2.c(context, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            callback.onDenied(new ArrayList<>(permissions), false);
            return;
        }
        c_3.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
    }

    /** Opens the app's details page in the system settings, where the user can grant them. */
    public static void c(Context context, List<String> permissions) {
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

// Stand-in for the XXPermissions library (not served here): the hooks around a permission request.
package permission;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public interface PermissionRequestInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, PermissionCallback callback) {
        PermissionRequester.launch(activity, new ArrayList<>(allPermissions), this, callback);
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
            boolean neverAskAgain, PermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, neverAskAgain);
        }
    }

    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean neverAskAgain,
            PermissionCallback callback) {
    }
}

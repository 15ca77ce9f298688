// Stand-in for the XXPermissions library (not served here): permission checks.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import java.util.List;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** Whether every permission is granted. */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            // Only checkSelfPermission is asked; the library checks special permissions through
            // their own system calls instead.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether any refused permission may no longer be asked for (the user chose "don't ask again"). */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for the XXPermissions library (not served here): asks for permissions through the activity's
// real runtime permission request (a headless fragment) and reports the answer.
package permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PermissionRequester extends Fragment {
    private static final int REQUEST_CODE = 0x5e;
    private ArrayList<String> permissions;
    private PermissionRequestInterceptor interceptor;
    private PermissionCallback callback;

    public static void launch(Activity activity, ArrayList<String> permissions, PermissionRequestInterceptor interceptor,
            PermissionCallback callback) {
        PermissionRequester fragment = new PermissionRequester();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "permission-requester").commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This stub sends every permission through the runtime permission dialog. XXPermissions
        // sends special permissions, such as SYSTEM_ALERT_WINDOW, to their system settings pages
        // instead.
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
        }
        boolean never = activity != null && PermissionChecker.isPermanentDenied(activity, denied);
        if (!granted.isEmpty() && callback != null) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, permissions, denied, never, callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, never, callback);
        if (activity != null) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

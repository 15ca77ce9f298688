// Stand-in for the XXPermissions library (not served here): the result of a permission request.
package permission;

import java.util.List;

public interface PermissionCallback {
    /** Some or all ([all]) of the permissions were granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Some were refused; [never] when the user said not to ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

// Stand-in for the Momo auto-track SDK's page filter: activities and fragments are tracked pages.
package app.cast.protocol;

import android.app.Activity;
import androidx.fragment.app.Fragment;

public final class HexCodec {
    private HexCodec() {
    }

    public static boolean isTracked(Object page) {
        return page instanceof Activity || page instanceof Fragment;
    }
}

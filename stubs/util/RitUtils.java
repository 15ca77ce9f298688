// Stand-in for the GroMore test tool's ad slot list: the slots loaded last.
package util;

import java.util.ArrayList;
import java.util.List;
import model.RitInfo;

public final class RitUtils {
    public static final List<RitInfo> loaded = new ArrayList<>();

    private RitUtils() {
    }

    public static synchronized void onRitsLoaded(List<RitInfo> rits) {
        loaded.clear();
        loaded.addAll(rits);
    }
}

// Stand-in for the XXPermissions library (not served here): list helpers.
package m6;

import java.util.ArrayList;
import java.util.Arrays;

public final class z_2 {
    private z_2() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> b(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}

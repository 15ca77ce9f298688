// Stand-in for the Play services preconditions.
package m4;

import android.os.Looper;

public final class i_2 {
    private i_2() {
    }

    /** Throws IllegalStateException with the message unless the state holds. */
    public static void i(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void g(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}

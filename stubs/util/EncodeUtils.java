// Stand-in for the GroMore test tool's decoder: Base64 text to UTF-8, "" when it is not Base64.
package util;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}

package push.core;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Immutable string key with value-based equality, with a hash cached in the constructor.
 */
public final class StringKey {

    public final String value;

    public final int hashcode;

    public StringKey(String value) {
        this.value = value;
        // Equals 31 plus the string's hash, or 31 for null; for "a" (hash 97) it is 128.
        this.hashcode = Arrays.hashCode(new Object[]{value});
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class cls = other.getClass();
            // Subclasses never match, since the class must be exactly StringKey.
            if (StringKey.class == cls) {
                // TextUtils.equals treats two null values as equal.
                return TextUtils.equals(this.value, ((StringKey) other).value);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hashcode;
    }
}

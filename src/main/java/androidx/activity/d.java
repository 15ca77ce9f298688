// String-building code that R8 outlined from its caller and placed under this package name.
package androidx.activity;

import java.util.concurrent.atomic.AtomicInteger;

public final class d {
    private d() {
    }

    /** The builder's text with the counter's next number after it. */
    public static String d(AtomicInteger counter, StringBuilder builder) {
        builder.append(counter.getAndIncrement());
        return builder.toString();
    }
}

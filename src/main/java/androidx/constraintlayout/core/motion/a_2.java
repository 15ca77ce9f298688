// String-building code that R8 outlined from its caller and placed under this package name.
package androidx.constraintlayout.core.motion;

public final class a_2 {
    private a_2() {
    }

    /** The builder's text with the text and the two characters after it. */
    public static String c(StringBuilder builder, String text, char first, char second) {
        return builder.append(text).append(first).append(second).toString();
    }
}

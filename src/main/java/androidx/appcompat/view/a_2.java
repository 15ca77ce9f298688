// String-building code that R8 outlined from its callers and placed under this package name.
package androidx.appcompat.view;

public final class a_2 {
    private a_2() {
    }

    /** A builder that starts with the text. */
    public static StringBuilder c(String start) {
        return new StringBuilder(start);
    }

    /** The two texts joined. */
    public static String b(String start, String end) {
        return start + end;
    }
}

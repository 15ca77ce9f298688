// String-building code that R8 outlined from its caller and placed under this name.
package utils;

public final class TextFormatter {
    private TextFormatter() {
    }

    /** The text followed by the value. */
    public static String concat(String text, Object value) {
        return text + value;
    }

    /** Appends the text, the character and the next text. */
    public static void appendParts(StringBuilder builder, String text, char separator, String next) {
        builder.append(text).append(separator).append(next);
    }
}

// Stand-in for the ad SDK's string concatenation helper.
package text;

public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}

// Stand-in for the Pangle feedback module's state: it is not part of this build, so never set up.
package feedback;

public final class FeedbackState {
    public static boolean initialized;

    private FeedbackState() {
    }
}

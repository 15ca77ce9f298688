/*
 * Declares the single callback that runs when a watched touch ends. It carries no event, so a
 * handler learns nothing about where or how the finger left.
 */
package ui.touch;

/** Told when the finger leaves a view that TouchUpListener watches. */
public interface TouchUpHandler {
    void onRelease();
}

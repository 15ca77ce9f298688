/*
 * Declares two boolean queries reporting whether dragging and zooming are enabled.
 */
package map.event;

public interface MapStateChecker {
    boolean isDragEnabled();

    boolean isZoomEnabled();
}

/*
 * Holds a MapView and a double zoom level in public, mutable fields. toString yields a form such
 * as ZoomEvent [source=..., zoomLevel=12.5].
 */
package map.event;

import org.osmdroid.views.MapView;

public final class ZoomEvent {
    public MapView source;
    public double zoomLevel;

    public ZoomEvent(MapView mapView, double zoomLevel) {
        this.source = mapView;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ZoomEvent [source=");
        stringBuilder.append(this.source);
        stringBuilder.append(", zoomLevel=");
        stringBuilder.append(this.zoomLevel);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

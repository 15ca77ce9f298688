/*
 * Holds a MapView with x and y scroll values in public, mutable fields. toString prints them in
 * brackets, e.g. ScrollEvent [source=..., x=10, y=20].
 */
package map.event;

import org.osmdroid.views.MapView;

public final class ScrollEvent {
    public MapView source;
    public int scrollX;
    public int scrollY;

    public ScrollEvent(MapView mapView, int scrollX, int scrollY) {
        this.source = mapView;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ScrollEvent [source=");
        // The source part is the MapView's own string form, or null when no view is set.
        stringBuilder.append(this.source);
        stringBuilder.append(", x=");
        stringBuilder.append(this.scrollX);
        stringBuilder.append(", y=");
        stringBuilder.append(this.scrollY);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

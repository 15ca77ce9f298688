package map.event;

import org.osmdroid.views.MapView;

/**
 * Holds a scroll position for a map. The fields are mutable, and toString labels them x and y.
 */
public final class ScrollEvent {
    public MapView source;
    public int scrollX;
    public int scrollY;

    public ScrollEvent(MapView mapView, int i, int i2) {
        this.source = mapView;
        this.scrollX = i;
        this.scrollY = i2;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ScrollEvent [source=");
        stringBuilder.append(this.source);
        stringBuilder.append(", x=");
        stringBuilder.append(this.scrollX);
        stringBuilder.append(", y=");
        stringBuilder.append(this.scrollY);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

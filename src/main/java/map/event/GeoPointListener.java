/*
 * Declares two callbacks, each receiving a GeoPoint, for scroll start and end.
 */
package map.event;

import org.osmdroid.util.GeoPoint;

public interface GeoPointListener {
    void onScrollEnded(GeoPoint geoPoint);

    void onScrollStarted(GeoPoint geoPoint);
}

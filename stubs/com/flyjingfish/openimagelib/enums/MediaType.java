// Stand-in for the OpenImage image viewer library (not served here): what an item is; the viewer
// shows IMAGE and VIDEO items and leaves NONE out.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE, VIDEO, NONE
}

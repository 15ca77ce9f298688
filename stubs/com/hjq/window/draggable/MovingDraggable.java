// Stand-in for EasyWindow's plain moving draggable (not served here).
package com.hjq.window.draggable;

public class MovingDraggable extends BaseDraggable {
}

// Stand-in for the Momo auto-track SDK's ViewNode: a view's path in its window and its position.
package com.immomo.autotracker.android.sdk.visual.model;

public class ViewNode {
    private final String viewPath;
    private final String viewPosition;

    public ViewNode(String viewPath, String viewPosition) {
        this.viewPath = viewPath;
        this.viewPosition = viewPosition;
    }

    public String getViewPath() {
        return viewPath;
    }

    public String getViewPosition() {
        return viewPosition;
    }
}

// The screen-flip Binder interface that ScreenOrientationService publishes to the space's apps.
package aidl;

import aidl.IScreenFlippedListener;

interface IScreenOrientationManager {
    void close();

    void open();

    void registerScreenFlippedListener(String packageName, IScreenFlippedListener listener);
}

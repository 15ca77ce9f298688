// The callback of the screen-flip Binder interface, written by hand in the shape the aidl tool gives.
package aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IScreenFlippedListener extends IInterface {
    void onScreenFlipped(boolean flipped) throws RemoteException;
}

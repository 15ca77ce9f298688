// The screen-flip Binder interface, written by hand in the shape the aidl tool gives (no aidl runs here).
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScreenOrientationManager extends IInterface {
    void close() throws RemoteException;

    void open() throws RemoteException;

    void registerScreenFlippedListener(String packageName, IScreenFlippedListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IScreenOrientationManager {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

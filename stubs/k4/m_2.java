// Stand-in for the Play services remote call: runs on the connected client and completes a task.
package k4;

import android.os.RemoteException;

public interface m_2 {
    void accept(Object client, Object task) throws RemoteException;
}

/*
 * Binder interface with one call that returns an image picker result.
 */
package cast.ui;

import android.os.IInterface;
import android.os.RemoteException;

public interface ImagePicker extends IInterface {
    cast.ui.ImagePickerResult pickImage() throws RemoteException;
}

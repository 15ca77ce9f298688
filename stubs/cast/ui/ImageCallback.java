// Stand-in for the Play services object wrapper: a local object handed over a binder.
package cast.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ImageCallback<T> extends Binder implements IInterface {
    public final T wrapped;

    public ImageCallback(T wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

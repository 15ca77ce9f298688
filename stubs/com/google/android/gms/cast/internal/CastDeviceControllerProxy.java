// Stand-in for the Cast SDK's device controller proxy.
package g4;

import android.os.IBinder;
import app.log.a_2;

public class g_2 extends a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.cast.internal.ICastDeviceController";

    public g_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}

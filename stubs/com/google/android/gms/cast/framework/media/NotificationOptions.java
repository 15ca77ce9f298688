// Stand-in for the Cast SDK's notification options (the Cast SDK is not served here): its
// fields in constructor order, parcelled in SafeParcelable layout under the ids its creator
// reads.
package com.google.android.gms.cast.framework.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import cast.ui.NotificationOptionsCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/**
 * Has only public final fields, with no Builder, unlike the Cast SDK class, which is made with
 * NotificationOptions.Builder and read through getters such as getActions and getSkipStepMs.
 */
public class NotificationOptions implements Parcelable {
    public static final Parcelable.Creator<NotificationOptions> CREATOR = new NotificationOptionsCreator();
    public final List a;
    public final int[] b;
    public final long c;
    public final String d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    public final int j;
    public final int k;
    public final int l;
    public final int m;
    public final int n;
    public final int o;
    public final int p;
    public final int q;
    public final int r;
    public final int s;
    public final int t;
    public final int u;
    public final int v;
    public final int w;
    public final int x;
    public final int y;
    public final int z;
    public final int aa;
    public final int ab;
    public final int ac;
    public final int ad;
    public final int ae;
    public final IBinder af;
    public final boolean ag;
    public final boolean ah;

    public NotificationOptions(List a, int[] b, long c, String d, int e, int f, int g, int h, int i, int j, int k, int l, int m, int n, int o, int p, int q, int r, int s, int t, int u, int v, int w, int x, int y, int z, int aa, int ab, int ac, int ad, int ae, IBinder af, boolean ag, boolean ah) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.aa = aa;
        this.ab = ab;
        this.ac = ac;
        this.ad = ad;
        this.ae = ae;
        this.af = af;
        this.ag = ag;
        this.ah = ah;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeStringList(out, 2, a, false);
        SafeParcelWriter.writeIntArray(out, 3, b, false);
        SafeParcelWriter.writeLong(out, 4, c);
        SafeParcelWriter.writeString(out, 5, d, false);
        SafeParcelWriter.writeInt(out, 6, e);
        SafeParcelWriter.writeInt(out, 7, f);
        SafeParcelWriter.writeInt(out, 8, g);
        SafeParcelWriter.writeInt(out, 9, h);
        SafeParcelWriter.writeInt(out, 10, i);
        SafeParcelWriter.writeInt(out, 11, j);
        SafeParcelWriter.writeInt(out, 12, k);
        SafeParcelWriter.writeInt(out, 13, l);
        SafeParcelWriter.writeInt(out, 14, m);
        SafeParcelWriter.writeInt(out, 15, n);
        SafeParcelWriter.writeInt(out, 16, o);
        SafeParcelWriter.writeInt(out, 17, p);
        SafeParcelWriter.writeInt(out, 18, q);
        SafeParcelWriter.writeInt(out, 19, r);
        SafeParcelWriter.writeInt(out, 20, s);
        SafeParcelWriter.writeInt(out, 21, t);
        SafeParcelWriter.writeInt(out, 22, u);
        SafeParcelWriter.writeInt(out, 23, v);
        SafeParcelWriter.writeInt(out, 24, w);
        SafeParcelWriter.writeInt(out, 25, x);
        SafeParcelWriter.writeInt(out, 26, y);
        SafeParcelWriter.writeInt(out, 27, z);
        SafeParcelWriter.writeInt(out, 28, aa);
        SafeParcelWriter.writeInt(out, 29, ab);
        SafeParcelWriter.writeInt(out, 30, ac);
        SafeParcelWriter.writeInt(out, 31, ad);
        SafeParcelWriter.writeInt(out, 32, ae);
        SafeParcelWriter.writeIBinder(out, 33, af, false);
        SafeParcelWriter.writeBoolean(out, 34, ag);
        SafeParcelWriter.writeBoolean(out, 35, ah);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

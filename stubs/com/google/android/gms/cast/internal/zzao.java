// Stand-in for the Cast SDK's error when a request cannot be sent.
package com.google.android.gms.cast.internal;

public class zzao extends Exception {
    public zzao(String message) {
        super(message);
    }
}

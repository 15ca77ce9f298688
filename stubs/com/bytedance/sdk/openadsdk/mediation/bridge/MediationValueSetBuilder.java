// Stand-in for the Pangle mediation value set builder: values by key.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.util.SparseArray;

public final class MediationValueSetBuilder {
    private final SparseArray<Object> values = new SparseArray<>();

    public static MediationValueSetBuilder create() {
        return new MediationValueSetBuilder();
    }

    public MediationValueSetBuilder add(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public SparseArray<Object> build() {
        return values.clone();
    }
}

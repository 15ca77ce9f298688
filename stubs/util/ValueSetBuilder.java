// Stand-in for the Pangle bridge's value set builder over the caller's array.
package util;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSetBuilder {
    private final SparseArray<Object> values;

    public ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public ValueSetBuilder put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        SparseArray<Object> copy = values.clone();
        return copy::get;
    }
}

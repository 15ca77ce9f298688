/*
 * Exposes an AdError through the Bridge call interface. Type 40005 returns its error code and type
 * 40006 its message. When no error is held, these fall back to 0 and an empty string, and any
 * other type returns null.
 */
package ad.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.comm.util.AdError;

public final class AdErrorBridge implements Bridge {
    /// 直接持有具体类型
    public AdError error;

    public AdErrorBridge(AdError error) {
        this.error = error;
    }

    @Override
    public final ValueSet values() {
        // Carries no values, so callers get results only through call.
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T call(int type, ValueSet args, Class<T> returnType) {
        if (type == 40005) {
            AdError error = this.error;
            /// 返回 int
            return (T) Integer.valueOf(error != null ? error.getErrorCode() : 0);
        }
        if (type == 40006) {
            AdError error = this.error;
            /// 返回 String
            return error != null ? (T) error.getErrorMsg() : (T) "";
        }
        return null;
    }
}

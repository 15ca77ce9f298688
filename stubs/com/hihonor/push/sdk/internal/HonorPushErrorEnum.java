// Stand-in for the Honor push SDK's error table (the SDK is not served here): each error's code
// and message, looked up by code in BY_STATUS_CODE.
package com.hihonor.push.sdk.internal;

import android.util.SparseArray;
import com.hihonor.push.sdk.common.data.ApiException;

public enum HonorPushErrorEnum {
    SUCCESS(0, "success"),
    ERROR_NOT_INITIALIZED(1, "push sdk is not initialized"),
    ERROR_INTERNAL_ERROR(2, "internal error"),
    ERROR_UNKNOWN(3, "unknown error"),
    ERROR_SERVICE_NOT_FOUND(4, "push service not found"),
    ERROR_SERVICE_TIME_OUT(8002003, "push service connect time out");

    public static final SparseArray<HonorPushErrorEnum> BY_STATUS_CODE = new SparseArray<>();

    static {
        for (HonorPushErrorEnum e : values()) {
            BY_STATUS_CODE.put(e.statusCode, e);
        }
    }

    public final int statusCode;
    public final String message;

    HonorPushErrorEnum(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /** This error as an exception. */
    public ApiException toApiException() {
        return new ApiException(statusCode, message);
    }
}

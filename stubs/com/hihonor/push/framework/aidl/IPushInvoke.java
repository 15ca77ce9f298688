// Stand-in for the Honor push service's call interface: one API call by name, answered with its
// result or an ApiException.
package com.hihonor.push.framework.aidl;

import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;

public interface IPushInvoke {
    Object invoke(String api, RequestHeader header) throws ApiException;
}

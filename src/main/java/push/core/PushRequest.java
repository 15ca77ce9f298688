/*
 * Base for a named request to the push service. Subclasses pass the API name and interpret the
 * reply in onResult.
 */
package push.core;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;

public abstract class PushRequest<TResult> {

    /**
     * Always null when set by this constructor.
     */
    public final IMessageEntity entity;

    public final String api;

    /**
     * Built from the API name, so requests with the same name compare equal and share a hash code.
     */
    public final StringKey key;

    /**
     * Set by the caller before sending, as UnregisterTokenCallable does.
     */
    public RequestHeader header;

    /**
     * Must be set before onResult runs; subclasses complete it with a result or an exception.
     */
    public TaskCompletion onResult;

    public PushRequest(String api) {
        this.api = api;
        this.entity = null;
        this.key = new StringKey(api);
    }

    public abstract void onResult(ApiException apiException, Object result);
}

// Stand-in for the Honor push SDK's result callback.
package push.core;

public interface PushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}

/*
 * Callback receiving either a failure message or a successful string result.
 */
package app.util;

public interface ResultCallback {
    void onFail(String message);

    void onSuccess(String result);
}

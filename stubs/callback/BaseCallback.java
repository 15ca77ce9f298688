// Stand-in for the Pangle test tool's callback: the answer to one request, a code and a message.
package callback;

public abstract class BaseCallback {
    public abstract void onResult(int code, String message);
}

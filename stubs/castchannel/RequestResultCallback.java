// Stand-in for the Cast SDK's answer to one request on the media channel.
package castchannel;

public interface RequestResultCallback {
    void onResult(long requestId, int statusCode);
}

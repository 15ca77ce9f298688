// Stand-in for the Honor push SDK's failure listener.
package push.core;

public interface FailureListener {
    void onFailure(Exception e);
}

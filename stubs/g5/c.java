// Stand-in for the Play services success listener.
package g5;

public interface c {
    void onSuccess(Object result);
}

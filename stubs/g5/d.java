// Stand-in for the Play services task completion source: completes once with a result (b) or a
// failure.
package g5;

public class d {
    public boolean complete;
    public Object result;
    public Exception failure;

    public synchronized void b(Object result) {
        if (!complete) {
            complete = true;
            this.result = result;
        }
    }

    public synchronized void fail(Exception failure) {
        if (!complete) {
            complete = true;
            this.failure = failure;
        }
    }
}

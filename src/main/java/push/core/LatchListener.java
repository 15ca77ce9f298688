/*
 * Listener for both outcomes of a task that releases a single CountDownLatch, so a thread awaiting
 * it wakes on success or failure.
 */
package push.core;

import java.util.concurrent.CountDownLatch;

public final class LatchListener implements FailureListener, ResultListener {

    /**
     * The count is 1, so the first outcome opens the latch; further countDown calls change
     * nothing.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        latch.countDown();
    }
}

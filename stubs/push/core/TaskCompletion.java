// Stand-in for the SDKs' task completion source: completes its task once, with a result or an
// exception.
package push.core;

import push.core.PushTask;

public final class TaskCompletion {
    private final PushTask task = new PushTask();

    public PushTask getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}

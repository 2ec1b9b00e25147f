// Stand-in for Play services (not served here): only the members this project calls.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task task = new Task();

    public Task getTask() {
        return task;
    }

    /**
     * A second completion here just overwrites the task, while Play services throws an
     * IllegalStateException.
     */
    public void setResult(T result) {
        task.result = result;
        task.complete = true;
    }

    public void setException(Exception e) {
        task.exception = e;
        task.complete = true;
    }
}

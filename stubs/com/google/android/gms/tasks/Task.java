// Stand-in for Play services (not served here): only the members this project calls.
package com.google.android.gms.tasks;

public class Task {
    Object result;
    Exception exception;
    boolean complete;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns the stored value even when the task failed or is not complete, while Play services
     * throws in those cases.
     */
    public Object getResult() {
        return result;
    }
}

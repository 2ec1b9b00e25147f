// Stand-in for Play services (not served here): only the members this project calls.
package com.google.android.gms.tasks;

public interface Continuation {
    /**
     * Declares no checked exception, unlike Play services, whose then may throw Exception.
     */
    Object then(Task task);
}

// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public static void a(SessionManager manager, Context context, PerfSession session) { }
}

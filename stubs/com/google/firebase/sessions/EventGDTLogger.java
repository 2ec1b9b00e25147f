// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.sessions;

public class EventGDTLogger {
    public static Object a(EventGDTLogger logger, SessionEvent event) {
        return event;
    }
}

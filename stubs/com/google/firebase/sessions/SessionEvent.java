// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.sessions;

public class SessionEvent {
}

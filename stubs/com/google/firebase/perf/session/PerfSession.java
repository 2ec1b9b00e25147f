// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.perf.session;

public class PerfSession {
}

// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.*;

public class TransportManager {
    public Object metric;

    public static void c(TransportManager t, TraceMetric m, ApplicationProcessState s) {
        t.metric = m;
    }

    public static void d(TransportManager t, NetworkRequestMetric m, ApplicationProcessState s) {
        t.metric = m;
    }

    public static void f(TransportManager t, GaugeMetric m, ApplicationProcessState s) {
        t.metric = m;
    }
}

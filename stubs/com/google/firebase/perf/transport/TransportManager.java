// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.*;

public class TransportManager {
    public Object metric;

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
        manager.metric = metric;
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
        manager.metric = metric;
    }

    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
        manager.metric = metric;
    }
}

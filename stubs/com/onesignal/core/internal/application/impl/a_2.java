// Stand-in for OneSignal (not served here): only the members this project calls.
package com.onesignal.core.internal.application.impl;

public class a_2 {
    public a_2 owner;

    public static void b(a_2 target, Runnable runnable, a_2 owner) {
        target.owner = owner;
        runnable.run();
    }
}

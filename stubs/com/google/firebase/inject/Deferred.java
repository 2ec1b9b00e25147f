// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}

// Stand-in for AndroidX (not served here): only the members this project calls.
package androidx.fragment.app;

public class Fragment {
    public Object getEnterTransitionCallback() {
        return null;
    }
}

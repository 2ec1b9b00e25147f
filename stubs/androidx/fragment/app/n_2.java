// Stand-in for AndroidX (not served here): only the members this project calls.
package androidx.fragment.app;

public class n_2 {
    public boolean o;
}

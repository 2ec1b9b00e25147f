// Stand-in for AndroidX (not served here): only the members this project calls.
package androidx.fragment.app;

public class e_2 {
    public Info c;

    public static class Info {
        public Operation a;
    }

    public static class Operation {
        public void c(e_2 effect) { }
    }
}

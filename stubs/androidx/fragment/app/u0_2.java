// Stand-in for AndroidX (not served here): only the members this project calls.
package androidx.fragment.app;

public class u0_2 {
    public static Object a;
}

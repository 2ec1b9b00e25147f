// Stand-in for Flutter (not served here): only the members this project calls.
package io.flutter.util;

import android.view.View;

public class ViewUtils {
    public static boolean b(Class<?>[] types, View view) {
        for (Class<?> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}

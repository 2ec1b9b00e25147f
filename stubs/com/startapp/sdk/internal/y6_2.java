// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import java.util.List;
import java.util.Map;

public class y6_2 {
    public static void b(y6_2 target, List<?> items, Map<?, ?> values) { }
}

// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import java.util.List;
import java.util.Map;

public class y6_2 {
    public List<?> items;
    public Map<?, ?> values;

    public static void b(y6_2 x, List<?> items, Map<?, ?> values) {
        x.items = items;
        x.values = values;
    }
}

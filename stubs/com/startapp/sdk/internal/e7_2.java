// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import android.content.Context;
import java.io.*;

public class e7_2 {
    public static void b(Context c, String name, Serializable value) throws IOException {
        try (ObjectOutputStream o = new ObjectOutputStream(c.openFileOutput(name, 0))) {
            o.writeObject(value);
        }
    }
}

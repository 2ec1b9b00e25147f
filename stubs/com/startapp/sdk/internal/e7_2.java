// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import android.content.Context;
import java.io.*;

public class e7_2 {
    public static void b(Context context, String name, Serializable value) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeObject(value);
        }
    }
}

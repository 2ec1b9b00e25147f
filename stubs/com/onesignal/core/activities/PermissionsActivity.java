// Stand-in for OneSignal (not served here): only the members this project calls.
package com.onesignal.core.activities;

public class PermissionsActivity {
    public String[] permissions;

    public static void a(PermissionsActivity activity, String[] permissions, int[] results) {
        activity.permissions = permissions;
    }
}

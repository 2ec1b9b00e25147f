// Stand-in for Flutter's platform view interface (not served here): only the members this project calls.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}

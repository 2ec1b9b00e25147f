// Stand-in for Flutter (not served here): only the members this project calls.
package io.flutter.plugin.common;

public class MethodCall {
}

// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.adsbase;

public class Ad {
}

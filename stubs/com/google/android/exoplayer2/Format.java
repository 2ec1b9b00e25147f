// Stand-in for ExoPlayer (not served here): only the members this project calls.
package com.google.android.exoplayer2;

public class Format {
}

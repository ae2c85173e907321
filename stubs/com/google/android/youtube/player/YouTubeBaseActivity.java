// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API ships as a jar outside
// any package registry): the activity that hosts YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty body: unlike the real activity, it forwards no lifecycle calls to YouTubePlayerViews.
 */
public class YouTubeBaseActivity extends Activity {
}

package com.weldatra.advodroid.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's feed-side activities (the swipe-dismiss, deep link and content list screens).
 * Their Hilt bases add the component and injection on top of it.
 */
public abstract class FeedSuperActivity extends AppCompatActivity {
}

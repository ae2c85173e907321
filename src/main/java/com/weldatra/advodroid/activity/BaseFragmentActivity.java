/*
 * Sets the content view in onCreate from getLayoutId, which a subclass can override. setupToolbar
 * looks the toolbar up in that layout, so it has to be called after onCreate has set it.
 * setToolbarTitle acts on whatever action bar is set at that moment.
 */
package com.weldatra.advodroid.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Base of the activities that host fragments: the layout (by default a toolbar over
 * R.id.root_container) is set in onCreate, and its toolbar becomes the action bar once the subclass
 * calls setupToolbar.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Makes the layout's R.id.toolbar the action bar, with the up arrow shown. A layout without a
     * toolbar leaves the action bar as it is.
     */
    public void setupToolbar() {
        // Overwritten on every call, and null when the layout has no R.id.toolbar.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public void setToolbarTitle(int titleResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Without an action bar the title is dropped.
            actionBar.setTitle(titleResId);
        }
    }
}

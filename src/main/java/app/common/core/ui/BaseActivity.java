/*
 * Sets up a single-fragment screen. onCreate inflates activity_base, setupToolbar installs its
 * toolbar as the action bar, and initViews adds the up arrow, which onOptionsItemSelected turns
 * into a back press. On the Hilt side, one ActivityComponentManager is created lazily and shared
 * through componentManager() and generatedComponent(). The listener registered in the constructor
 * injects the fields once, through that component's UserProfileEntryPoint, when the context
 * becomes available. View models are created through Hilt's activity factory, which wraps the
 * default factory.
 */
package app.common.core.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.userprofile.UserProfileEditActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.userprofile.UserProfileEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the screens that host one fragment under a toolbar: the layout has the toolbar and the
 * R.id.root_container the subclass puts its fragment in. It is also the Hilt base of its
 * @AndroidEntryPoint subclass UserProfileEditActivity: the activity component that its fragments
 * attach to, and the injection of its fields once the context is available.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    public Toolbar toolbar;
    /**
     * Volatile, so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager activityComponentManager;
    /**
     * Guards against injecting the same instance a second time.
     */
    private boolean injected = false;

    public BaseActivity() {
        // Registered in the constructor so that it runs when the activity gets its context during
        // onCreate, before any subclass code that follows super.onCreate reads injected fields.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (this) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void inject() {
        if (!injected) {
            injected = true;
            ((UserProfileEntryPoint) generatedComponent()).injectUserProfileEditActivity(
                    (UserProfileEditActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before setupToolbar, because R.id.toolbar can only
        // be found once this layout is set.
        setContentView(R.layout.activity_base);
    }

    /**
     * Makes the layout's toolbar the action bar with the given title.
     */
    public void setupToolbar(String title) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Shows the up arrow, which goes back like the back key.
     */
    public void initViews() {
        // Does nothing until setupToolbar has installed an action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

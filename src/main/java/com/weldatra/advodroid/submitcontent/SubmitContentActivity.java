/*
 * Runs the content submission screen. onCreate admits only authorized users who pass the feature
 * and account checks, then inflates the layout, sets up the toolbar, builds a
 * BaseSubmissionHandler from the intent and starts watching the keyboard. Most later work goes to
 * that handler: activity results, permission results, back presses and keyboard visibility
 * changes. The handler field is replaced on every new intent and stays null when the factory
 * cannot build one. Keyboard events arrive over EventBus only between onResume and onPause.
 */
package com.weldatra.advodroid.submitcontent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.hhe.android.googleplay.R;

import androidx.databinding.DataBindingUtil;

import app.analytics.Analytics;
import app.databinding.ContentSubmitBinding;
import app.deeplink.DeepLinkRouter;
import app.navigation.tabs.TabNavigator;
import app.programs.ObjectCache;
import app.security.DeviceSecurity;
import app.submit.di.SubmitContentBaseActivity;
import app.submit.di.SubmitHandlerFactory;
import app.ui.colors.ToastHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@AndroidEntryPoint
public class SubmitContentActivity extends SubmitContentBaseActivity {

    public ContentSubmitBinding binding;

    public BaseSubmissionHandler submissionHandler;

    public KeyboardObserver keyboardObserver;

    @Inject
    public CacheManager cacheManager;

    /**
     * Opens this screen in edit mode for an existing feed. The intent carries only the feed id and
     * the action and content type strings. The Feed object itself goes into the shared ObjectCache
     * under that same id. The edit tap is tracked after the activity is started.
     */
    public static void startEditFeed(Context context, Feed feed) {
        String feedId = feed.getAttributes().getId();

        ObjectCache
                .getInstance()
                .getCache()
                .put(feedId, feed);

        Intent intent = new Intent(context, SubmitContentActivity.class);
        intent.putExtra("feed_item_id", feedId);
        intent.putExtra("submit_action_type", "submit_action_type_edit");
        intent.putExtra("submit_content_type", feed.getAttributes().getContentType());
        context.startActivity(intent);

        Analytics.builder().addParam("content_id",
                feedId).
                track("ADV:ContentCard:Menu:Edit:tap");
    }

    @Override
    public void finish() {
        super.finish();
        // When this activity is the root of its task, nothing would remain behind it after it
        // finishes, so the default tab is launched in its place.
        if(isTaskRoot()){
            TabNavigator.launchDefaultTab(this);
        }
    }

    /**
     * Needs binding to be set, because the observer watches the root view's layout tree, so
     * onCreate calls it only after the layout is inflated.
     */
    public final void initKeyboardObserver() {
        keyboardObserver =new KeyboardObserver(
                binding.getRoot(),
                binding.getRoot().getViewTreeObserver(),
                this);
        keyboardObserver.startObserving();
    }

    /**
     * The factory picks a handler for the intent and may return null. The field is assigned before
     * the null check, so after a failed build the later callbacks see no handler. If the handler
     * throws IllegalArgumentException, a parameter verification toast is shown and the screen
     * closes. A null handler shows a share failure toast and opens the submit deep link before
     * closing.
     */
    public final void handleIntent(Intent intent){
        BaseSubmissionHandler handler = SubmitHandlerFactory.Companion.create(this, binding, intent);
        submissionHandler = handler;
        if (handler != null) {
            try {
                handler.handleIntent(intent);
            } catch (IllegalArgumentException ex) {
                ToastHelper.showToastWithDuration(this, R.string.parameters_verification, Toast.LENGTH_LONG);
                finish();
            }
        } else {
            ToastHelper.showToastWithDuration(this, R.string.share_fail, Toast.LENGTH_LONG);
            startActivity(DeeplinkHandler.createTrackingFreeIntentWithData(this, Uri.parse(DeepLinkRouter.submitUrl())));
            finish();
        }
    }

    /**
     * The feature flag is checked before the account state, so a guest on a program with the
     * feature off sees only the feature-unavailable toast. Each failing check shows its own toast
     * and returns false, and onCreate then closes the screen.
     */
    public final boolean canSubmit() {
        boolean isGuest = DeviceSecurity.isGuest(this);
        if (!cacheManager.getProgramDataCache().isFeatureEnabled()) {
            ToastHelper.showToastWithDuration(this, R.string.feature_unavailable, Toast.LENGTH_LONG);
            return false;
        }
        if (isGuest || DeviceSecurity.isRegistrationPending(getApplication())) {
            ToastHelper.showToastWithDuration(
                    this,
                    isGuest ? R.string.guest_mode_submit_tab : R.string.registering_mode_submit_tab,
                    Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only these request codes are forwarded to the submission handler; any other result stops
        // at the superclass.
        if (requestCode == 8761 ||
                requestCode == 8762 ||
                requestCode == 8763 ||
                requestCode == 8765 ||
                requestCode == 8767 ||
                requestCode == 8766 ||
                requestCode == 3452 ||
                requestCode == 9764 ||
                requestCode == 23 ||
                requestCode == 3453) {
            submissionHandler.onActivityResult(requestCode,resultCode,intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the toolbar up arrow both go to the handler's cancel action instead of
        // finishing the screen directly.
        submissionHandler.onCancelClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(!DeviceSecurity.isAuthorized(this)){
            // Before the screen closes, an unauthorized caller's extras and MIME type are stored
            // as the session bundle of the cache manager.
            if(intent !=null) cacheManager.putSessionBundle(intent.getExtras(),intent.getType());
            finish();
        } else if (!canSubmit()) {
            finish();
        } else {
            // Enabled before setContentView so that vector drawables referenced by the inflated
            // layout can load.
            androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_content);
            setupToolbar();
            handleIntent(intent);
            initKeyboardObserver();
        }
    }

    @Subscribe
    public void onEvent(KeyboardVisibilityEvent keyboardVisibilityEvent) {
        // The handler is null when the factory returned none for the current intent.
        if (submissionHandler != null) {
            submissionHandler.setMediaEnabled(keyboardVisibilityEvent.isVisible());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent builds a fresh handler that replaces the previous one, while the layout and
        // keyboard observer from onCreate are kept.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so keyboard events reach this screen only
        // while it is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        submissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}

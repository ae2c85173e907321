/*
 * Injects CommentsWebViewActivity's fields once its context is available. It casts itself to
 * GeneratedComponentManagerHolder, takes the component and calls CommentsWebViewEntryPoint.inject.
 * WebViewActivity must implement that holder interface, or the cast fails at runtime.
 */
package app.di.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.activity.WebViewActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommentsWebViewActivity extends WebViewActivity {
    public boolean injected = false;

    public Hilt_CommentsWebViewActivity() {
        registerInjectionCallback2();
    }

    private void registerInjectionCallback2() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    /**
     * Because this overrides the superclass method, any injectMembers call on this object runs
     * this version, including a call from a superclass listener. The injected flag then blocks
     * every call after the first.
     */
    @Override
    public void injectMembers() {
        if (!injected) {
            injected = true;

            ((CommentsWebViewEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject(((CommentsWebViewActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}

/*
 * Injects MainActivity's fields through MainEntryPoint when the context becomes available. It
 * reaches the component by casting itself to GeneratedComponentManagerHolder, which SuperActivity
 * must implement. Its own injected2 flag, separate from any superclass flag, limits this injection
 * to one run.
 */
package app.di.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.SuperActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends SuperActivity {

    public boolean injected2 = false;

    public Hilt_MainActivity() {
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
     * Overriding routes every injectMembers call on a MainActivity here, so only the MainActivity
     * injection runs through this method.
     */
    @Override
    public void injectMembers() {
        if (!injected2) {
            injected2 = true;

            ((MainEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject(((MainActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}

/*
 * Entry point installed in the activity component; BaseHiltLoginActivity casts its component to
 * this type and calls injectLoginActivity to set the activity's injected fields.
 */
package d.u.a.m1.login.hilt;

import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MultiTenantLoginActivity.class)
public interface LoginActivityEntryPoint {
    void injectLoginActivity(MultiTenantLoginActivity activity);
}

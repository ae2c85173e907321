/*
 * Adds the UserProfileViewModel class name to the Hilt view-model key set in the activity-retained
 * component; the private constructor blocks instantiation.
 */
package app.userprofile.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class  UserProfileKeyModule {

	@Provides
	@IntoSet
	@HiltViewModelMap.KeySet
	public static String provideUserProfileKey(){
		// Has to match the StringKey in UserProfileModule exactly.
		return "com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel";
	}

	private UserProfileKeyModule(){}

}

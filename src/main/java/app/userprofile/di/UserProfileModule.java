/*
 * Binds UserProfileViewModel into Hilt's view-model map in the ViewModel component under its class
 * name, exposing it as a ViewModel; @Binds means no body is written.
 */
package app.userprofile.di;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class  UserProfileModule {

	private UserProfileModule(){}

	/**
	 * The key must match the string provided by UserProfileKeyModule.
	 */
	@Binds
	@IntoMap
	@StringKey("com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel")
	@HiltViewModelMap
	public abstract ViewModel bindViewModel(UserProfileViewModel viewModel);
}

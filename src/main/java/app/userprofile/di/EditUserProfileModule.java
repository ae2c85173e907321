/*
 * Binds EditUserProfileViewModel into Hilt's view-model map in the ViewModel component, keyed by
 * its class name and exposed as a ViewModel; @Binds means no body is written.
 */
package app.userprofile.di;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class  EditUserProfileModule {

	private EditUserProfileModule(){}

	/**
	 * The key has to match the string provided by EditUserProfileKeyModule.
	 */
	@Binds
	@IntoMap
	@StringKey("com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel")
	@HiltViewModelMap
	public abstract ViewModel bindViewModel(EditUserProfileViewModel viewModel);
}

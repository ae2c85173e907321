package app.submit.channel;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * ChannelSelectionViewModelModule is a module that maps key, String,
 * in this case fully qualified class name of ChannelSelectionViewModel
 * to a ViewModel
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class ChannelSelectionViewModelModule {
    /**
     * The private constructor stops instantiation. Dagger uses only the abstract binding.
     */
    private ChannelSelectionViewModelModule() {}

    /**
     * The string key must match ChannelSelectionViewModel's fully qualified name and the key
     * supplied by ChannelSelectionModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ChannelSelectionViewModel viewModel);

}

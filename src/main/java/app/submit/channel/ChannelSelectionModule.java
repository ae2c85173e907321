package app.submit.channel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * ChannelSelectionModule is a module that provides the fully qualified
 * ChannelSelectionViewModel class name to the @HiltViewModelMap KeySet<String>
 * in an @IntoSet.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ChannelSelectionModule {
    private ChannelSelectionModule() {}

    /**
     * This key must equal the map key in ChannelSelectionViewModelModule, or Hilt will not offer
     * this view model.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
        return "com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel";
    }
}

/*
 * Hilt entry point installed in the activity component. Its single method injects that component's
 * dependencies into the ChannelsSelectionActivity passed to it.
 */
package app.submit.channel;

import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ChannelsSelectionActivity.class
)
@GeneratedEntryPoint
public interface ChannelsSelectionActivityInjector {
    void injectChannelsSelectionActivity(ChannelsSelectionActivity channelsSelectionActivity);
}

/*
 * Callback a channel card calls when tapped, passing its view and model.
 */
package d.u.a.g1;

import android.view.View;

import d.u.a.g1.r.b.ExploreChannelViewModel;

public interface ChannelClickListener {
    void onChannelClick(View root, ExploreChannelViewModel channelViewModel);
}

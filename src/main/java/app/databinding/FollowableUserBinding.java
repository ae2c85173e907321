/*
 * Holds the views of a followable user item: avatar and cover images, a name, a FollowButton and
 * the followers and following texts. It also holds an ExploreChannelViewModel as the displayed
 * user and a ChannelClickListener as the follow handler. No setters are declared here, so a
 * subclass assigns and binds these variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.FollowButton;

import d.u.a.g1.ChannelClickListener;
import d.u.a.g1.r.b.ExploreChannelViewModel;

public abstract class FollowableUserBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageView coverImage;
    public final TextView name;
    public final FollowButton followButton;
    public final TextView followers;
    public final TextView following;
    public ExploreChannelViewModel mUser;
    public ChannelClickListener mFollowHandler;

    public FollowableUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView avatar, ImageView coverImage, TextView name,
                                 FollowButton followButton, TextView followers, TextView following) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.name = name;
        this.followButton = followButton;
        this.followers = followers;
        this.following = following;
    }

}

/*
 * Holds typed references to two images, a LinearLayout container, a ProgressBar and a caption. It
 * also holds a ChannelCardModel in the presenter field and a FeedCardClickHandler in the viewModel
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.cards.ChannelCardModel;
import app.feed.click.FeedCardClickHandler;

public abstract class ProgressItemBinding2 extends ViewDataBinding {
    public final ImageView avatar;
    public final TextView caption;
    public final LinearLayout container;
    public final ImageView icon;
    public final ProgressBar loading;
    public ChannelCardModel presenter;
    public FeedCardClickHandler viewModel;

    /**
     * The first ImageView becomes icon and the second becomes avatar. The container, loading and
     * caption fields follow the remaining argument positions.
     */
    public ProgressItemBinding2(Object obj, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, ProgressBar progressBar, TextView textView) {
        super(obj, view, localFieldCount);
        this.icon = imageView;
        this.container = linearLayout;
        this.avatar = imageView2;
        this.loading = progressBar;
        this.caption = textView;
    }
}

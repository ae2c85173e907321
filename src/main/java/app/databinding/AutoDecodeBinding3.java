/*
 * Holds the views of a card layout made of AutoDecode text and button widgets, a main icon, left
 * and right icons and a progress bar. It also holds three variable fields: an
 * OnboardingVideoCardModel, a position and a FeedCardClickHandler. The constructor only stores the
 * seven views it is given. The variable fields are not set here and start as null, or 0 for the
 * position, until code elsewhere writes them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.feed.cards.OnboardingVideoCardModel;
import app.feed.click.FeedCardClickHandler;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class AutoDecodeBinding3 extends ViewDataBinding {
    public final ImageView icon;
    public final AutoDecodeButton actionButton;
    public final AutoDecodeTextView titleText;
    public final ProgressBar progressBar;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final AutoDecodeTextView subtitleText;
    public OnboardingVideoCardModel mAutoDecodeModel;
    public int mPosition;
    public FeedCardClickHandler mItemModel;
    public AutoDecodeBinding3(Object bindingComponent, View root_, int localFieldCount
        , ImageView icon
        , AutoDecodeButton actionButton
        , AutoDecodeTextView titleText
        , ProgressBar progressBar
        , ImageView leftIcon
        , ImageView rightIcon
        , AutoDecodeTextView subtitleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.icon = icon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
    }
}

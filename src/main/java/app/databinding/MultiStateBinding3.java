/*
 * Holds typed references to a caption, icon, a LinearLayout container, a RelativeLayout and an
 * SCMultiStateView. It also holds the SeeAllClickHandler and AttributionSection the layout binds,
 * whose setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.click.SeeAllClickHandler;
import app.profile.cards.AttributionSection;

import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class MultiStateBinding3 extends ViewDataBinding {
    public final TextView caption;
    public final LinearLayout container;
    public final ImageView icon;
    public final RelativeLayout layout;
    public final SCMultiStateView stateView;
    public SeeAllClickHandler presenter;
    public AttributionSection viewModel;

    /**
     * Arguments are assigned by position: container, layout, stateView, caption, icon. Callers
     * must pass the views in that order.
     */
    public MultiStateBinding3(Object obj, View view, int localFieldCount, LinearLayout linearLayout, RelativeLayout relativeLayout, SCMultiStateView sCMultiStateView, TextView textView, ImageView imageView) {
        super(obj, view, localFieldCount);
        this.container = linearLayout;
        this.layout = relativeLayout;
        this.stateView = sCMultiStateView;
        this.caption = textView;
        this.icon = imageView;
    }

    public abstract void setPresenter(SeeAllClickHandler seeAllClickHandler);

    public abstract void setViewModel(AttributionSection attributionSection);
}

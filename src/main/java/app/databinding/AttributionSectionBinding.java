/*
 * Abstract binding for an attribution section layout. The constructor stores the inflated views as
 * final fields, and the setters for the click handler and the section data are left to the
 * concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;

import app.feed.click.SeeAllClickHandler;
import app.profile.cards.AttributionSection;

public abstract class AttributionSectionBinding extends ViewDataBinding {
    public final LinearLayout sectionLayout;
    public final RelativeLayout contentLayout;
    public final SCMultiStateView stateView;
    public final TextView titleView;
    public final ImageView imageView;
    /**
     * These variable fields are public and not final, so a concrete binding can store whatever its
     * setters receive; this class never assigns them.
     */
    public SeeAllClickHandler cardItem;
    public AttributionSection attributionSection;

    public AttributionSectionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout sectionLayout, RelativeLayout contentLayout, SCMultiStateView stateView, TextView titleView, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.sectionLayout = sectionLayout;
        this.contentLayout = contentLayout;
        this.stateView = stateView;
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public abstract void setCardItem(SeeAllClickHandler cardItem);

    public abstract void setAttributionSection(AttributionSection attributionSection);
}

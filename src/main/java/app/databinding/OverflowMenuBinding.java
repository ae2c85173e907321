/*
 * Stores final references to the overflow sheet's views, handed in once by a subclass constructor
 * after ViewDataBinding receives the root and the observed-field count. The item view model and
 * the sheet are plain fields, and getViewModel reads the view model back. The abstract setters
 * leave to the subclass how a new value is stored and when the views are redrawn.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.share.item.model.FeedItemViewModel;
import com.google.android.material.chip.ChipGroup;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;

/**
 * Base for overflow_menu_fragment, the content overflow sheet: the item header with its channel
 * chips, the stats section and the likes list with their loading states. Bound to the item's view
 * model and the sheet that handles its clicks.
 */
public abstract class OverflowMenuBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ChipGroup chipGroup;
    public final HorizontalScrollView channelsScroll;
    public final TextView channelsText;
    public final LinearLayout filterLayout;
    public final SCMultiStateView contentState;
    public final LinearLayout controlsRoot;
    public final ImageView archiveIcon;
    public final ImageView favoriteIcon;
    public final LinearLayout headerLayout;
    public final ConstraintLayout statsContainer;
    public final LinearLayout tagLayout;
    public final TextView statsTitle;
    public final TextView dateText;
    public final ImageView lockIcon;
    public final ImageView badgeView;
    public final SCMultiStateView loadingState;
    /**
     * Public and writable: a direct write only changes what getViewModel returns and does not
     * trigger any binding.
     */
    public FeedItemViewModel viewModel;
    /**
     * Same as viewModel, but with no getter in this class.
     */
    public BottomSheetOverFlowMenu overflowMenu;

    /**
     * No argument is checked; a null view stays null in its field.
     */
    public OverflowMenuBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, ChipGroup chipGroup, HorizontalScrollView channelsScroll, TextView channelsText, LinearLayout filterLayout, SCMultiStateView contentState, LinearLayout controlsRoot, ImageView archiveIcon, ImageView favoriteIcon, LinearLayout headerLayout, ConstraintLayout statsContainer, LinearLayout tagLayout, TextView statsTitle, TextView dateText, ImageView lockIcon, ImageView badgeView, SCMultiStateView loadingState) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.chipGroup = chipGroup;
        this.channelsScroll = channelsScroll;
        this.channelsText = channelsText;
        this.filterLayout = filterLayout;
        this.contentState = contentState;
        this.controlsRoot = controlsRoot;
        this.archiveIcon = archiveIcon;
        this.favoriteIcon = favoriteIcon;
        this.headerLayout = headerLayout;
        this.statsContainer = statsContainer;
        this.tagLayout = tagLayout;
        this.statsTitle = statsTitle;
        this.dateText = dateText;
        this.lockIcon = lockIcon;
        this.badgeView = badgeView;
        this.loadingState = loadingState;
    }

    /**
     * Returns whatever was last stored in the field, which is null until something assigns it.
     */
    public FeedItemViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so whether the value ever reaches the viewModel field depends on the subclass
     * implementation.
     */
    public abstract void setViewModel(FeedItemViewModel viewModel);

    public abstract void setOverflowMenu(BottomSheetOverFlowMenu overflowMenu);
}

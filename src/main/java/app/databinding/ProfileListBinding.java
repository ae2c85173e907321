/*
 * Binds a ListItemModel to a titled list card: the entries list, the empty-state and shimmer
 * states of a multi-state view, and the title row with a tappable action. Three setters store the
 * item, the feed click handler and the action listener. The item is also observed, so each of its
 * property notifications sets its own dirty bit. executeBindings tests the bits against five masks
 * and refreshes only the view groups whose inputs changed. Taps on the action text reach the
 * ActionListener through onViewClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import java.util.List;

import app.feed.channel.PromotedChannelCard;
import app.consent.UiConstants;
import app.profile.ActionListener;
import app.profile.cards.ListItemModel;
import app.profile.cards.view.ProfileCardViewModel;
import app.programs.ViewBindings;
import app.feed.click.FeedCardClickHandler;
import app.ui.listeners.ClickListener;

public class ProfileListBinding extends FeedBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title icon is found by id, at slot 6; the other slots come from the layout's
        // bound views.
        sViewsWithIds.put(R.id.titleicon, 6);
    }
    /**
     * Bits: 0x1 item, 0x2 click config, 0x4 action listener, 0x8/0x10/0x20/0x40 item properties
     * 163/170/30/138, 0x80 full refresh.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView2;
    public final View.OnClickListener mCallback25;

    public ProfileListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, all read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ProfileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the one observed slot that setItem registers.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (SCMultiStateView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            );
        this.recyclerView.setTag(null);
        this.emptyLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.multiStateView.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        mCallback25 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies within every mask tested in executeBindings, so a full refresh rebinds
                // every view group and attaches the listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 26, 50 and 136 are the ids the matching setters notify; other ids return false.
        if (26 == variableId) {
            setConfig((FeedCardClickHandler) variable);
        }
        else if (50 == variableId) {
            setItem((ListItemModel) variable);
        }
        else if (136 == variableId) {
            setClickHandler((ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the ListItemModel registered by setItem.
                return onChangeViewModel((ListItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedCardClickHandler itemViewModel = this.itemViewModel;
        ListItemModel viewModel = this.viewModel;
        List<PromotedChannelCard> viewModelEntries = null;
        UiConstants.CardType viewModelShortListType = null;
        String viewModelProfileId = null;
        boolean viewModelShowEmptyState = false;
        boolean viewModelNotShowEmptyState = false;
        boolean viewModelStopLoadingAnimation = false;
        boolean viewModelActionHidden = false;

        // 0xfb is every bit except the action listener's 0x4, which no view binding reads.
        if ((dirtyFlags & 0xfbL) != 0) {
                // 0xe3 covers item, config, properties 30 and 138, and full refresh; for example,
                // a property-138 notification sets 0x40 and refreshes only the entries list.
                if ((dirtyFlags & 0xe3L) != 0 && viewModel != null) {
                    viewModelShortListType = viewModel.getShortListType();
                    viewModelProfileId = viewModel.getProfileId();
                    viewModelEntries = viewModel.getEntries();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        viewModelShowEmptyState = viewModel.getShowEmptyState();
                    }
                    // With no item, showEmptyState stays false, so the empty layout is hidden; the
                    // double negation later gives back showEmptyState itself.
                    viewModelNotShowEmptyState = !viewModelShowEmptyState;
                }
                // 0x91 covers item, property 170 and full refresh, so a 170 notification updates
                // only the shimmer.
                if ((dirtyFlags & 0x91L) != 0 && viewModel != null) {
                    viewModelStopLoadingAnimation = viewModel.getStopLoadingAnimation();
                }
                if ((dirtyFlags & 0x81L) != 0 && viewModel != null) {
                    viewModelActionHidden = viewModel.isActionHidden();
                }
        }

        if ((dirtyFlags & 0xe3L) != 0) {
            // The click config is passed into the list binding, which is why a config change (0x2)
            // falls under this mask.
            ListItemModel.bindEntries(this.recyclerView, viewModelEntries, viewModelShortListType, viewModelProfileId, itemViewModel);
        }
        // 0x89 covers item, property 163 and full refresh; a 163 notification sets 0x8 and
        // refreshes only the empty-state views.
        if ((dirtyFlags & 0x89L) != 0) {
            ViewBindings.setVisibleFlag(this.emptyLayout, !viewModelNotShowEmptyState);
            ListItemModel.bindEmptyState(this.multiStateView, viewModelShowEmptyState, viewModel);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ListItemModel.bindTitle(this.mboundView2, this.iconImage, viewModel);
            // Without an item, isActionHidden stays false, so the action text is shown.
            ViewBindings.setVisibleFlag(this.titleText, !viewModelActionHidden);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Shimmer runs while stopLoadingAnimation is false, which includes the case with no
            // item.
            ProfileCardViewModel.bindShimmer(this.multiStateView, !viewModelStopLoadingAnimation);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.titleText.setOnClickListener(mCallback25);
        }
        }

        @Override
        public final void onViewClicked(int sourceId , View callbackArg_0) {
            // There is only one listener, so sourceId is ignored and the tapped view is passed on.
            ActionListener mModel = this.model;
            if (mModel != null) {
                mModel.handleClick(callbackArg_0);
            }
        }

    public void setConfig(FeedCardClickHandler Config) {
        this.itemViewModel = Config;
        synchronized(this) {
            // Config changes re-run only the entries binding, through the 0xe3 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setItem(ListItemModel Item) {
        // Moves observation of slot 0 to the new item; notifications from the old item no longer
        // arrive.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setClickHandler(ActionListener ClickHandler) {
        this.model = ClickHandler;
        synchronized(this) {
            // As the mask comment notes, nothing reads 0x4; the listener is read at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    public final boolean onChangeViewModel(ListItemModel ViewModel, int fieldId) {
        // Id 0, the all-properties notification, marks the whole item as changed; each other known
        // id marks just the bit for the views that depend on it, and unknown ids return false.
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == 163) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}

/*
 * Binds a list screen's header and status views from an IntroItem and two ObservableBoolean flags.
 * It sets two text views, a header image and a corner image, and toggles the visibility of two
 * views. The toolbar, list, multistate view, swipe container and progress bar are only mapped by
 * id and never written here. Setters and observed changes OR in dirty bits and request a rebind;
 * executeBindings snapshots and clears them and writes only the views whose masks match. The
 * IntroItem's observable text is registered inside executeBindings, so later edits to it refresh
 * one text view without replacing the IntroItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.AspectRatioImageView;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.binding.AssistantBindings;
import app.assistant.cards.IntroItem;
import app.glide.CropAnchor;
import app.programs.ViewBindings;

public class ContentListBinding2 extends RecyclerListBinding {

    /**
     * There are no included layouts. The ids below have no binding expressions and take slots 7 to
     * 12 of the 13-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the IntroItem's observable text, 2 the refreshing flag, 4 the loading flag, 8 the
     * IntroItem itself and 16 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar_details, 7);
        sViewsWithIds.put(R.id.appbar_stub, 8);
        sViewsWithIds.put(R.id.content_list_multistate, 9);
        sViewsWithIds.put(R.id.swipe_container, 10);
        sViewsWithIds.put(R.id.content_list, 11);
        sViewsWithIds.put(R.id.loading, 12);
    }

    public ContentListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ContentListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, ids 0 to 2 as dispatched in onFieldChange.
        super(bindingComponent, root, 3, (View) bindings[8], (MotionLayout) bindings[0], (RecyclerView) bindings[11], (SCMultiStateView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (AspectRatioImageView) bindings[1], (ImageView) bindings[2], (ProgressBar) bindings[12], (LinearLayout) bindings[6], (SwipeRefreshLayout) bindings[10], (TextView) bindings[3], (Toolbar) bindings[7]);
        this.motionLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.headerImage.setTag(null);
        this.closeButton.setTag(null);
        this.footerLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask tested in executeBindings, so one full pass writes every
            // bound view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 86, 114 and 65 map to the IntroItem and the two flags; any other id returns false.
        if (86 == variableId) {
            setAdapter((IntroItem) variable);
        } else if (114 == variableId) {
            setIsRefreshing((ObservableBoolean) variable);
        } else if (65 != variableId) {
            return false;
        } else {
            setIsLoading((ObservableBoolean) variable);
        }
        return true;
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is registered in executeBindings for the observable text; ids 1 and 2 are
        // registered by setIsRefreshing and setIsLoading.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override // app.databinding.RecyclerListBinding
    public void setAdapter(IntroItem adapter) {
        // The IntroItem itself is not registered; only its observableText is, later in
        // executeBindings.
        this.listAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setIsLoading(ObservableBoolean isLoading) {
        // Local id 2 routes this flag's toggles to onChangeLoading, which sets bit 4.
        updateRegistration(2, isLoading);
        this.showingEmpty = isLoading;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setIsRefreshing(ObservableBoolean isRefreshing) {
        // Local id 1 routes this flag's toggles to onChangeRefreshing, which sets bit 2.
        updateRegistration(1, isRefreshing);
        this.loading = isRefreshing;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }


    // Rebinds only the views whose dirty bits are set.
    @Override
    public void executeBindings() {
        boolean showEmpty;
        String introItemFootnote;
        long dirtyFlags;
        boolean refresh;
        String introItemSubheading;
        String introItemTitle2;
        ObservableField<String> introItemTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IntroItem introItem = this.listAdapter;
        ObservableBoolean isRefresh = this.loading;
        ObservableBoolean isEmpty = this.showingEmpty;
        // 25 is 16|8|1: a new IntroItem or a change in its observable text rereads the text.
        // Registration is repeated here so the listener follows whichever field the current
        // IntroItem holds.
        if ((dirtyFlags & 25) != 0) {
            introItemTitle = introItem != null ? introItem.observableText : null;
            updateRegistration(0, introItemTitle);
            introItemTitle2 = introItemTitle != null ? introItemTitle.get() : null;
        } else {
            introItemTitle2 = null;
        }
        // 24 is 16|8: footnote and subheading are read only when the IntroItem was replaced or
        // everything was invalidated. A null IntroItem yields nulls.
        if ((dirtyFlags & 24) == 0 || introItem == null) {
            introItemFootnote = null;
            introItemSubheading = null;
        } else {
            introItemFootnote = introItem.footnote;
            introItemSubheading = introItem.subheading;
        }
        // 18 is 16|2, and a null flag object reads as false. Example: toggling the refreshing flag
        // sets only bit 2. 2 & 18 = 2 drives the footer's visibility, while 2 & 25 = 0 and 2 & 24
        // = 0 leave the texts and images untouched.
        if ((dirtyFlags & 18) == 0 || isRefresh == null) {
            refresh = false;
        } else {
            refresh = isRefresh.get();
        }
        // 20 is 16|4 for the loading flag, with the same rule that null reads as false.
        if ((dirtyFlags & 20) == 0 || isEmpty == null) {
            showEmpty = false;
        } else {
            showEmpty = isEmpty.get();
        }
        // Each write sits under the same mask as the values it uses, so a placeholder null or
        // false from a skipped read never reaches a view.
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.titleText, introItemSubheading);
            AssistantBindings.loadHeaderImage(this.headerImage, introItem);
            ViewBindings.loadCornerImage(this.closeButton, introItemFootnote, 10.0f, CropAnchor.ALL);
        }
        if ((dirtyFlags & 20) != 0) {
            ViewBindings.setVisibleFlag(this.subtitleText, showEmpty);
        }
        if ((dirtyFlags & 18) != 0) {
            ViewBindings.setVisibleFlag(this.footerLayout, refresh);
        }
        if ((dirtyFlags & 25) != 0) {
            // Only this view follows the observable text, so a bit-1 change touches nothing else.
            TextViewBindingAdapter.setText(this.emptyText, introItemTitle2);
        }
    }
}

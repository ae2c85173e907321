/*
 * Shows a FeedCard's button label in an auto-decoding text view, hiding the view when the label is
 * blank. setViewModel registers the card as observed slot 0, so its notifications for field ids 0
 * and 7 set dirty bits through onChangeViewModel. executeBindings re-reads the label whenever any
 * of the three low bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import app.feed.cards.FeedCard;

public class TextItemBinding extends AutoDecodeBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 view model, 0x2 field id 7, 0x4 full refresh.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the root linear layout, 1 the text view handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed slot registered in setViewModel.
        super(bindingComponent, root, 1
            , (AutoDecodeTextView) bindings[1]
            );
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the label is bound on the first pass.
                mDirtyFlags = 0x4L;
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
        // Only id 50 is accepted; a non-FeedCard value fails the cast.
        if (50 == variableId) {
            setViewModel((FeedCard) variable);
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
                // Slot 0 is the FeedCard registered by setViewModel.
                return onChangeViewModel((FeedCard) object, fieldId);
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
        String viewModelButtonLabel = null;
        FeedCard viewModel = this.viewModel;
        int viewModelButtonLabelVisibility = 0;

        // 0x7 matches any of the three bits, so every change re-reads the label.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelButtonLabel = viewModel.getButtonLabel();
                }
                // isNotBlank is false for null, empty or whitespace text; with no view model the
                // label is null and the view is hidden.
                boolean stringUtilsTViewModelButtonLabel = org.apache.commons.lang3.StringUtils.isNotBlank(viewModelButtonLabel);

            if((dirtyFlags & 0x7L) != 0) {
                if(stringUtilsTViewModelButtonLabel) {
                        // These bits change only the local copy taken for this pass.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the view stays visible only while the label check holds
                viewModelButtonLabelVisibility = ((stringUtilsTViewModelButtonLabel) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility and text come from the same label value, so "Read more" is shown and set
            // as text, while "  " leaves the view GONE.
            this.textView.setVisibility(viewModelButtonLabelVisibility);
            FeedCard.bindFeaturedLabel(this.textView, viewModelButtonLabel);
        }
        }

    @Override
    public void setViewModel(FeedCard Item) {
        // Moves observation of slot 0 to the new card so its later notifications reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public final boolean onChangeViewModel(FeedCard ViewModel, int fieldId) {
        // Id 0 is the all-properties notification and id 7 sets 0x2; both fall within 0x7, and any
        // other id returns false without a rebind.
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}

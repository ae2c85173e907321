/*
 * Binds a card layout to an IntroItem: the title and badge come from the item's plain fields, the
 * photo is loaded from the item itself, and the caption follows the item's observableText field.
 * setContent and observable changes set bits in dirtyFlags, and executeBindings takes a snapshot
 * of those bits, clears them, and updates only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.assistant.binding.AssistantBindings;
import app.assistant.cards.IntroItem;
import app.glide.CropAnchor;
import app.programs.ViewBindings;

import com.weldatra.advodroid.customviews.AspectRatioImageView;

public class MediaCardBinding extends AspectImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 0x1 means observableText changed, 0x2 a new item and 0x4 a full rebind set by
     * invalidateAll.
     */
    public long dirtyFlags;
    // views
    public final ConstraintLayout rootLayout;

    public MediaCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public MediaCardBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (AspectRatioImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.dirtyFlags = -1;
        this.title.setTag(null);
        this.photo.setTag(null);
        this.badge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the item's observableText, registered in executeBindings; field id 0 marks the
     * caption dirty.
     */
    public final boolean onChangeObservable(ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean __variableSet = true;
            if (50 == variableId) {
                setContent((IntroItem) variable);
            }
            else {
                __variableSet = false;
            }
        return __variableSet;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Object observableValue = null;
        ObservableField Observable = null;
        String imageModelSubheading = null;
        String imageModelFootnote = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntroItem item = this.imageModel;
        // Mask 0x7 includes the observable bit, so the field is read and registered again whenever
        // the caption may change; this keeps slot 0 on the current item's field, or releases it
        // when the item or field is null.
        if ((dirtyFlags & 0x7L) != 0) {
            Observable = item != null ? item.observableText : null;
            updateRegistration(0, Observable);
            observableValue = Observable != null ? Observable.get() : null;
            // Subheading and footnote are plain fields, so they are read only for a new item or a
            // full rebind; an observable-only change leaves them null, and the next block does not
            // run.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    imageModelSubheading = item.subheading;
                    imageModelFootnote = item.footnote;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.title, imageModelSubheading);
            AssistantBindings.loadHeaderImage(this.photo, item);
            ViewBindings.loadCornerImage(this.badge, imageModelFootnote, 10.0F, CropAnchor.ALL);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The observable's untyped value is cast to CharSequence for the caption.
            TextViewBindingAdapter.setText(this.caption, (CharSequence) observableValue);
        }
    }
    public void setContent(@Nullable IntroItem Content) {
        // The item itself is not registered; only its observableText is, during executeBindings.
        this.imageModel = Content;
        synchronized(this) {
                dirtyFlags |= 0x2L;
            }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}

/*
 * Wraps the single PhotoView of a full-screen image and holds a FeedItemHolder without drawing it.
 * Only setPhotoModel and setVariable with id 50 change state, and neither sets a dirty bit or asks
 * for a rebind. After the first pass, hasPendingBindings therefore stays false until invalidateAll
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feedbinding.FeedItemHolder;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding for sc_image_view, the full-screen zoomable image. The screen loads the image into the
 * photo view itself; the photo model is stored but no view reads it.
 */
public class ScImageViewBinding extends PhotoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ScImageViewBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the PhotoView at index 0 is also the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ScImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, because the photo model is never observed.
        super(bindingComponent, root, 0, (PhotoView) bindings[0]);
        this.photo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do here, since executeBindings clears the flags without
            // reading them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (50 == variableId) {
            setPhotoModel((FeedItemHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhotoModel(FeedItemHolder photoModel) {
        // Sets no dirty bit: no expression in the layout reads the model.
        this.mPhotoModel = photoModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; clearing the flags ends hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

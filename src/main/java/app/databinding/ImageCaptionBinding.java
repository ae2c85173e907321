/*
 * Binds an image-and-caption card to an AssistantCard. The icon URL drives both the image's
 * visibility and a corner-cropped load, the description fills the title, and the whole card goes
 * to bindEmptyOptions for the info layout. The model is observed at local field 0, so its property
 * changes set dirty bits that executeBindings reads and clears, refreshing only the affected
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

import assistant.model.AssistantCard;
import app.glide.CropAnchor;
import app.programs.ViewBindings;
import app.assistant.binding.AssistantBindings;

public class ImageCaptionBinding extends GuidelineImageBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static  {
        // The guideline has an id but no expression and fills slot 4.
        viewsWithIds.put(R.id.topGuideLine, 4);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout infoLayout;

    public ImageCaptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public ImageCaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (AutoDecodeTextView) bindings[2]
            , (Guideline) bindings[4]
            );
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[3];
        this.infoLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the initial-pass bit; every mask in executeBindings includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((AssistantCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AssistantCard Model) {
        // Moves property observation from the previous model to this one.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AssistantCard) object, fieldId);
        }
        return false;
    }
    /**
     * 95 sets 0x2 and 52 sets 0x4, while id 0 means every property changed and sets 0x1. Returning
     * true tells the library a rebind is needed.
     */
    public final boolean onChangeViewModel(AssistantCard viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIconUrlBoolean1 = false;
        java.lang.String viewModelIconUrl = null;
        java.lang.String viewModelDescription = null;
        AssistantCard viewModel = this.viewModel;

        // 0xf is the union of all bits, so it guards both reads below.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb is 0x8|0x2|0x1, so the URL is read on the first pass, on a new model or on a
                // field-95 change.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.iconUrl
                            viewModelIconUrl = viewModel.getIconUrl();
                        }
                        // isNotBlank is false for a null, empty or whitespace-only URL, so a
                        // missing model or URL hides the image.
                        viewModelIconUrlBoolean1 = org.apache.commons.lang3.StringUtils.isNotBlank(viewModelIconUrl);
                }

                // 0xd is 0x8|0x4|0x1, the set of bits that trigger the description.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.getDescription();
                        }
                }
        }
        // Example: a field-95 change sets 0x2. 0x2 & 0xb is nonzero, so the image reloads, while
        // 0x2 & 0x9 and 0x2 & 0xd are zero, so the info layout and title stay.
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindings.setVisibleFlag(this.image, viewModelIconUrlBoolean1);
            // The corner radius is the half_padding dimension in pixels, applied with
            // CropAnchor.ALL.
            ViewBindings.loadCornerImage(this.image, viewModelIconUrl, this.image.getResources().getDimension(R.dimen.half_padding), CropAnchor.ALL);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Only a new model or the first pass rebuilds the info layout; property changes alone
            // do not.
            AssistantBindings.bindEmptyOptions(this.infoLayout, viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelDescription);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}

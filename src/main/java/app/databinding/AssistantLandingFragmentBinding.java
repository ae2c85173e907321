/*
 * Binds four variables (a pinned flag, a footer string, a title and a header string) onto an app
 * bar, a logo image, a logo text and an included run-command binding. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings takes a snapshot of the
 * bits, clears them, and updates only the views whose own bit or the full-refresh bit 32 is set.
 * The footer goes to the included binding's header, the header string is passed to loadCircleImage
 * for the logo image, and the title becomes the logo text. The pinned flag drives
 * ViewBindings.setVisibleFlag for the app bar and the logo image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.assistant.SwipeLayoutViewPager;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import app.programs.ViewBindings;

public class AssistantLandingFragmentBinding extends TabbedPagerBinding {

    /**
     * Ten slots are used; the root at index 0 includes one layout, whose binding lands in slot 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps five view ids to slots 5 through 9; one of the ids comes from a different package's R
     * class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits are 1 for the included binding, 2 for pinned, 4 for the footer, 8 for
     * the title, 16 for the header and 32 for a full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_assistant_run_command"}, new int[]{4}, new int[]{R.layout.view_assistant_run_command});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(sdk.pendo.io.R.id.container, 6);
        sViewsWithIds.put(R.id.multi_state, 7);
        sViewsWithIds.put(R.id.assistant_landing_viewpager, 8);
        sViewsWithIds.put(R.id.assistant_landing_slider_indicator, 9);
    }

    public AssistantLandingFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AssistantLandingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[1]
                , (TabLayout) bindings[9]
                , (SwipeLayoutViewPager) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (LinearLayout) bindings[5]
                , (SCMultiStateView) bindings[7]
                , (RunCommandBinding) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        // Makes this binding the parent of the included run-command binding.
        this.setContainedBinding(this.headerBinding);
        this.logoImage.setTag(null);
        this.logoText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Marks every binding dirty, including the included run command layout, and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the full-refresh bit, and every mask in executeBindings includes it.
            this.mDirtyFlags = 32L;
        }

        // Invalidating the included binding as well means the final executeBindingsOn call rebinds
        // it completely.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    // True while this binding or the included run command layout still has dirty flags.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 151, 40, 182 and 11 map to pinned, footer, title and header; any other id returns
        // false. A value of the wrong type throws ClassCastException.
        if (151 == variableId) {
            this.setPinned((Boolean) value);
        } else if (40 == variableId) {
            this.setFooter((String) value);
        } else if (182 == variableId) {
            this.setTitle((String) value);
        } else if (11 == variableId) {
            this.setHeader((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled.
        if (localFieldId == 0) {
            return this.onChangeRunCommand((RunCommandBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeRunCommand(RunCommandBinding RunCommand, int fieldId) {
        // Only field id 0 sets bit 1; other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHeader(@Nullable String Header) {
        this.header = Header;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFooter(@Nullable String Footer) {
        this.footer = Footer;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setPinned(@Nullable Boolean Pinned) {
        this.pinned = Pinned;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(182);
        super.requestRebind();
    }

    // Applies the dirty values to the header views and the included run command layout.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Every variable is read on each pass, but a value is applied only when its mask below
        // matches.
        Boolean canRun = this.pinned;
        String footer = this.footer;
        String title = this.title;
        String headerSubtitle = this.header;
        boolean visible = false;
        if ((dirtyFlags & 34L) != 0L) {
            // safeUnbox turns a null pinned value into false, so an unset flag passes false onward
            // instead of throwing a NullPointerException.
            visible = ViewDataBinding.safeUnbox(canRun);
        }
        // Mask 36 is the footer bit 4 or bit 32. The footer becomes the included binding's header,
        // which applies it when executed at the end.
        if ((dirtyFlags & 36L) != 0) {
            this.headerBinding.setHeader(footer);
        }
        // Mask 48 is the header bit 16 or bit 32; the header string is the argument
        // loadCircleImage receives for the logo image.
        if ((dirtyFlags & 48L) != 0L) {

           ViewBindings.loadCircleImage(this.logoImage,headerSubtitle);
        }
        // Mask 40 is the title bit 8 or bit 32; a null title is passed to the adapter unchanged.
        if ((dirtyFlags & 40L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logoText, title);
        }
        // Mask 34 is the pinned bit 2 or bit 32, and the app bar and logo image always receive the
        // same flag. For example, setPinned(true) alone sets bits to 2, so only this block and the
        // final included execution run.
        if ((dirtyFlags & 34L) != 0) {

            ViewBindings.setVisibleFlag(this.appBar, visible);
            ViewBindings.setVisibleFlag(this.logoImage,visible);
        }



        // Runs last, so the footer pushed above is applied by the included binding in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

}

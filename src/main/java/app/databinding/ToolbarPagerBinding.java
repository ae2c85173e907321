/*
 * Binds a toolbar-and-pager screen to a TitleViewModel: title and subtitle text, a subtitle hidden
 * when blank, and a switch between the tabs with the pager and a plain content frame. Model
 * notifications map to bits: 0x1 for a new or wholly changed model, 0x2 (property 182) for the
 * title, 0x4 (183) for the subtitle, and 0x8 (61) for the visibility switch; invalidateAll sets
 * 0x10. executeBindings reads only the values whose masks meet the snapshot, then applies them to
 * the views in the same groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.viewmodel.TitleViewModel;

public class ToolbarPagerBinding extends TabbedViewerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views have no binding expressions and are found by id into slots 6 to 9: the
        // app bar stub, the toolbar, the title bar container and the toolbar image.
        sViewsWithIds.put(R.id.appbar_stub, 6);
        sViewsWithIds.put(R.id.toolbar_content_list, 7);
        sViewsWithIds.put(R.id.title_bar_container, 8);
        sViewsWithIds.put(R.id.toolbar_image, 9);
    }

    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ToolbarPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot that setModel uses for the TitleViewModel.
        super(bindingComponent, root, 1, (View) bindings[6], (AppCompatTextView) bindings[1],
                (MotionLayout) bindings[0], (FrameLayout) bindings[5], (AppCompatTextView) bindings[2],
                (TabLayout) bindings[3], (RelativeLayout) bindings[8], (Toolbar) bindings[7],
                (ImageView) bindings[9], (ViewPager) bindings[4]);
        // Clears the tags of the six views matched by tag (slots 0 to 5); the id-matched slots
        // have none to clear.
        this.titleView.setTag(null);
        this.motionLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.subtitleView.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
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
            // 0x10 is part of every mask below (0x13, 0x15, 0x19), so an invalidation refreshes
            // all the bound views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onFieldChanged((TitleViewModel) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onFieldChanged(TitleViewModel Model, int fieldId) {
        // fieldId 0 is the whole-object change and sets 0x1, which falls in all three masks; 182,
        // 183 and 61 each refresh only their own group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 50 is accepted and goes to setModel; other ids return false.
        if (50 == variableId) {
            setModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(TitleViewModel Model) {
        // Moves the slot-0 listener to the new model so its property notifications reach
        // onFieldChanged.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so a notification arriving during
            // the bind keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        java.lang.String modelSubtitle = null;
        int subtitleVisibility = 0;
        int tabsVisibility = 0;
        int contentVisibility = 0;
        TitleViewModel model = this.mModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                        // With a null model, modelTitle stays null and the title view receives
                        // null text.
                        if (model != null) {
                            // read model.title
                            modelTitle = model.getTitle();
                        }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                        if (model != null) {
                            // read model.subtitle
                            modelSubtitle = model.getSubtitle();
                        }
                // isNotBlank is false for null, empty or whitespace-only text. For example, a
                // subtitle of " " gives GONE, while "Inbox" gives VISIBLE.
                boolean showSubtitle = org.apache.commons.lang3.StringUtils.isNotBlank(modelSubtitle);
                if((dirtyFlags & 0x15L) != 0) {
                    if(showSubtitle) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                        subtitleVisibility = showSubtitle ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                        boolean jVariablevisible = false;
                        // With a null model, visible stays false, so the content frame is shown
                        // and the tabs are hidden.
                        if (model != null) {
                            // read model.visible()
                            jVariablevisible = model.isVisible();
                        }
                if((dirtyFlags & 0x19L) != 0) {
                    if(jVariablevisible) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                        // read model.visible() ? View.VISIBLE : View.GONE
                        tabsVisibility = jVariablevisible ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read model.visible() ? View.GONE : View.VISIBLE
                        contentVisibility = jVariablevisible ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.contentFrame.setVisibility(contentVisibility);
            this.tabLayout.setVisibility(tabsVisibility);
            // The pager shares tabsVisibility with the tab layout, so the two always appear and
            // disappear together.
            this.viewPager.setVisibility(tabsVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Text and visibility come from the same 0x15 check, so a subtitle change updates both
            // in one pass.
            TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
    }
}

/*
 * Binds the feed pager layout, which embeds a LikeCardBinding as its toolbar. It writes a feed's
 * description into the name text and forwards two models to the toolbar binding. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock, then updates only the views whose bits are set, with bit 0x10 from
 * invalidateAll matching every mask. The toolbar's pending state is folded into hasPendingBindings
 * and invalidateAll, and its bindings run at the end of each executeBindings pass.
 */
package app.databinding;

import android.view.View;

import com.weldatra.hhe.android.googleplay.R;

public class FeedPagerBinding extends FeedTabsBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots; setIncludes places sc_action_layout, found inside the root view at slot 0,
        // into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"sc_action_layout"},
            new int[] {2},
            new int[] {R.layout.sc_action_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sliderIndicator, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FeedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: root, name text, the included toolbar and the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FeedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 watches the included toolbar binding and field 1 the
        // content model, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (LikeCardBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.weldatra.advodroid.customviews.TouchSafeViewPager) bindings[4]
            );
        // Registers the included binding as local field 0, so changes in it are reported through
        // onFieldChange.
        setContainedBinding(this.toolbar);
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so the
                // first pass writes all views.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 19, 50 and 18 map to the three setters; any other id returns false.
        if (19 == variableId) {
            setContentModel((app.feedbinding.FeedItemViewModel) variable);
        }
        else if (50 == variableId) {
            setFeed((com.weldatra.advodroid.api.model.feed.Feed) variable);
        }
        else if (18 == variableId) {
            setTabsModel((app.customviews.FeedItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabsModel(app.customviews.FeedItemActions TabsModel) {
        this.tabsModel = TabsModel;
        synchronized(this) {
            // Bit 0x8 marks the tabs model; executeBindings tests it with mask 0x18 before passing
            // the model to the toolbar.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setContentModel(app.feedbinding.FeedItemViewModel ContentModel) {
        // Observes the content model as local field 1, so its change notifications reach
        // onChangePresenter; a new model replaces the earlier registration on that field.
        updateRegistration(1, ContentModel);
        this.contentModel = ContentModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setFeed(com.weldatra.advodroid.api.model.feed.Feed Feed) {
        this.feed = Feed;
        synchronized(this) {
            // Bit 0x4 marks the feed; it is tested with mask 0x14 to recompute the description and
            // its visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInnerBinding((LikeCardBinding) object, fieldId);
            case 1 :
                return onChangePresenter((app.feedbinding.FeedItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInnerBinding(LikeCardBinding InnerBinding, int fieldId) {
        // Only field id 0 from the included binding sets bit 0x1 and returns true, which schedules
        // a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePresenter(app.feedbinding.FeedItemViewModel Presenter, int fieldId) {
        // Uses the same bit 0x2 as setContentModel, so a change reported by the model passes it to
        // the toolbar again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedDescription = null;
        app.feedbinding.FeedItemViewModel presenter = this.contentModel;
        boolean feedDescriptionTrimMEmpty = false;
        com.weldatra.advodroid.api.model.feed.Feed feed = this.feed;
        app.customviews.FeedItemActions tabsModel = this.tabsModel;

        // Runs on a feed change or a full refresh. Example: a description of "  " gives isNotBlank
        // false, so setVisibleFlag receives false; a null feed gives a null description and also
        // false.
        if ((dirtyFlags & 0x14L) != 0) {

                // read feed.Description
                feedDescription = feed != null ? feed.getDescription() : null;


                feedDescriptionTrimMEmpty = org.apache.commons.lang3.StringUtils.isNotBlank(feedDescription);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Masks 0x12 and 0x18 pass each model to the toolbar only when its own bit or the
            // full-refresh bit is set.
            this.toolbar.setViewModel(presenter);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.toolbar.setModel(tabsModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, feedDescription);
            app.programs.ViewBindings.setVisibleFlag(this.nameText, feedDescriptionTrimMEmpty);
        }
            // Executes the toolbar's pending bindings now, after its variables were set above,
            // rather than waiting for its own rebind.
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

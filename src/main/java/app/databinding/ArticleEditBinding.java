/*
 * Binds an editor screen whose root ConstraintLayout holds a RichEditorView and an included
 * toolbar layout bound by an EditArticleToolbarBinding. It declares no variables of its own. Its
 * work is to forward invalidation, pending checks and binding passes to that child binding, and to
 * mark itself dirty when the child reports a change. invalidateAll acts on this binding and then
 * on the child, and each executeBindings pass ends by running the child's bindings, so the toolbar
 * stays in step with its container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ArticleEditBinding extends EditorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes view_article_actions, whose binding lands in slot 1. The
        // array has 3 slots, and the rich editor found by id takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"view_article_actions"}, new int[] {1}, new int[] {com.weldatra.hhe.android.googleplay.R.layout.view_article_actions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.article, 2);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ArticleEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ArticleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for watching the toolbar binding; onFieldChange
        // routes that slot to onChangeArticleActions.
        super(bindingComponent, root, 1
            , (com.even.mricheditor.RichEditorView) bindings[2]
            , (app.databinding.EditArticleToolbarBinding) bindings[1]
            );
        // Registers the toolbar binding as a child of this one.
        setContainedBinding(this.articleActions);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the toolbar as well.
        articleActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (articleActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticleActions((app.databinding.EditArticleToolbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeArticleActions(EditArticleToolbarBinding ArticleActions, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and reports the change as handled; any other field id is
            // ignored and returns false.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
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
        // Runs any pending bindings of the included toolbar as part of this pass.
        executeBindingsOn(articleActions);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

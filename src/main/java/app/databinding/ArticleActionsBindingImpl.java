/*
 * Wires seven toolbar image buttons to an ActivityEditArticle. The constructor captures the views
 * from the mapped bindings array, builds one ClickListener per button with ids 1 to 7, and calls
 * invalidateAll, whose 0x2 flag makes the next executeBindings pass attach those listeners.
 * setArticle stores the activity in mActivity and schedules a rebind. On a click, onViewClicked
 * reads mActivity at that moment and, if it is set, passes the clicked view to onArticleAction.
 * Dirty flags are read and updated inside synchronized(this) blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.submitcontent.ActivityEditArticle;
import com.weldatra.hhe.android.googleplay.R;

/**
 * Implements ClickListener.ClickCallback and passes itself as that callback to each ClickListener
 * it creates in the constructor.
 */
public class ArticleActionsBindingImpl extends EditArticleToolbarBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider is the only view found by resource id. It lands in slot 8 and gets no
        // binding work; the root and the seven buttons fill slots 0 to 7.
        sViewsWithIds.put(R.id.divider, 8);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallbackAction7;
    /**
     * Each listener is created once in the constructor and reused on every binding pass. The
     * number in its name is the id given to its ClickListener, and it matches a case in
     * onViewClicked.
     */
    public final android.view.View.OnClickListener mCallbackAction5;
    public final android.view.View.OnClickListener mCallbackAction6;
    public final android.view.View.OnClickListener mCallbackAction3;
    public final android.view.View.OnClickListener mCallbackAction4;
    public final android.view.View.OnClickListener mCallbackAction1;
    public final android.view.View.OnClickListener mCallbackAction2;

    public ArticleActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into a 9-slot array: slot 0 is the root ConstraintLayout, slots 1
        // to 7 are the image buttons and slot 8 is the divider from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ArticleActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[8]
            );
        this.boldButton.setTag(null);
        this.italicButton.setTag(null);
        this.underlineButton.setTag(null);
        this.bulletButton.setTag(null);
        this.numberedButton.setTag(null);
        this.linkButton.setTag(null);
        this.mediaButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackAction7 = new ClickListener(this, 7);
        mCallbackAction5 = new ClickListener(this, 5);
        mCallbackAction6 = new ClickListener(this, 6);
        mCallbackAction3 = new ClickListener(this, 3);
        mCallbackAction4 = new ClickListener(this, 4);
        mCallbackAction1 = new ClickListener(this, 1);
        mCallbackAction2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped and only 0x2, the bit
                // that attaches the click listeners, is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the 0x1 from setArticle, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. A value that is not an ActivityEditArticle throws
        // ClassCastException, and any other id returns false without storing anything.
        if (1 == variableId) {
            setArticle((ActivityEditArticle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(ActivityEditArticle Article) {
        // The activity is stored in the inherited mActivity field, outside the lock. Null is
        // allowed and turns later clicks into no-ops.
        this.mActivity = Article;
        synchronized(this) {
            // Setting the article only marks 0x1, which executeBindings never reads, so listeners
            // are not reattached. Clicks read mActivity at the moment they fire.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts, so observers see the change under
        // that id.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed inside the lock, so a setArticle or invalidateAll that
        // arrives during the pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on the pass after an invalidateAll, meaning the first pass
        // after construction and any later full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            // The pairing does not follow button order: bold gets id 5, italic 7, underline 6,
            // bullet 4, numbered 3, link 2 and media 1. Every id ends in the same call, so the
            // pairing only decides which case handles a click.
            this.boldButton.setOnClickListener(mCallbackAction5);
            this.italicButton.setOnClickListener(mCallbackAction7);
            this.underlineButton.setOnClickListener(mCallbackAction6);
            this.bulletButton.setOnClickListener(mCallbackAction4);
            this.numberedButton.setOnClickListener(mCallbackAction3);
            this.linkButton.setOnClickListener(mCallbackAction2);
            this.mediaButton.setOnClickListener(mCallbackAction1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // All seven cases do the same thing and the source id is not passed on; the activity
        // receives only the clicked view.
        switch(sourceId) {
        case 1: {
            // The field is read once into a local, so the null check and the call use the same
            // reference even if setArticle runs in between.
            ActivityEditArticle article = mActivity;
            // article != null
            boolean articleJavaLangObjectNull = false;



            articleJavaLangObjectNull = (article) != (null);
            if (articleJavaLangObjectNull) {



                article.onArticleAction(callbackArg_0);
            }
            break;
        }
        case 2: {
            ActivityEditArticle article = mActivity;
            // article != null
            boolean articleJavaLangObjectNull = false;



            articleJavaLangObjectNull = (article) != (null);
            if (articleJavaLangObjectNull) {



                article.onArticleAction(callbackArg_0);
            }
            break;
        }
        case 3: {
            ActivityEditArticle article = mActivity;
            // article != null
            boolean articleJavaLangObjectNull = false;



            articleJavaLangObjectNull = (article) != (null);
            if (articleJavaLangObjectNull) {



                article.onArticleAction(callbackArg_0);
            }
            break;
        }
        case 4: {
            ActivityEditArticle article = mActivity;
            // article != null
            boolean articleJavaLangObjectNull = false;



            articleJavaLangObjectNull = (article) != (null);
            if (articleJavaLangObjectNull) {



                article.onArticleAction(callbackArg_0);
            }
            break;
        }
        case 5: {
            ActivityEditArticle article = mActivity;
            // article != null
            boolean articleJavaLangObjectNull = false;



            articleJavaLangObjectNull = (article) != (null);
            if (articleJavaLangObjectNull) {



                article.onArticleAction(callbackArg_0);
            }
            break;
        }
        case 6: {
            ActivityEditArticle article = mActivity;
            // article != null
            boolean articleJavaLangObjectNull = false;



            articleJavaLangObjectNull = (article) != (null);
            if (articleJavaLangObjectNull) {



                article.onArticleAction(callbackArg_0);
            }
            break;
        }
        case 7: {
            ActivityEditArticle article = mActivity;
            // article != null
            boolean articleJavaLangObjectNull = false;



            articleJavaLangObjectNull = (article) != (null);
            if (articleJavaLangObjectNull) {



                article.onArticleAction(callbackArg_0);
            }
            break;
        }
        } // switch
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

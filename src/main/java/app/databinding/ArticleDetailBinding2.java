/*
 * Binds an article carousel layout made of three included child bindings (attribution, action bar,
 * bubble text) and a frame, title text, tab strip, tabs and view pager held by the TabPagerBinding
 * base. Setters store a variable in a base field, OR a bit into mDirtyFlags and request a rebind.
 * The observed article, bubble and page index report changes through onFieldChange, which ORs
 * their own bits. executeBindings takes and clears the flags under the lock, recomputes only the
 * values whose masks overlap them, pushes those values into views and children, and then runs the
 * children. Bit 0x400 marks full invalidation, and every mask in the pass contains it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.customviews.MeasuredViewPager;
import com.weldatra.hhe.android.googleplay.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feedbinding.FeedItemViewModel;
import app.feed.cards.CarouselCard;
import app.feed.click.FeedCardClickHandler;
import app.customviews.FeedItemActions;

public class ArticleDetailBinding2 extends TabPagerBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    static {
        // IncludedLayouts is sized 11 to match the 11 slots passed to mapBindings. Each
        // setIncludes call says that the view in slot 1, 2 or 7 hosts one included layout whose
        // binding lands in slot 8, 10 or 9. The second constructor casts exactly those slots to
        // the child binding types.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[] {"article_attribution_section"}, new int[] {8}, new int[] {R.layout.article_attribution_section});
        INCLUDES.setIncludes(2, new String[] {"sc_action_layout"}, new int[] {10}, new int[] {R.layout.sc_action_layout});
        INCLUDES.setIncludes(7, new String[] {"article_bubble_text_section"}, new int[] {9}, new int[] {R.layout.article_bubble_text_section});
        VIEW_IDS = null;
    }

    public final LinearLayout mContainer;
    public final ConstraintLayout mRootLayout;
    public final LinearLayout mTabsLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x400
     * before any pass; all later reads and writes happen under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public ArticleDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the 11-slot array consumed by the next
        // constructor, so slot numbers there must agree with INCLUDES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    public ArticleDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots that onFieldChange switches over (0 to 5). The
        // casts take child bindings from slots 8, 10 and 9 and views from slots 0, 7, 6, 4 and 3.
        super(bindingComponent, root, 6
                , (AutoDecodeBinding2) bindings[8]
                , (LikeCardBinding) bindings[10]
                , (FeedBindingBase) bindings[9]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[6]
                , (TabLayout) bindings[4]
                , (MeasuredViewPager) bindings[3]
        );
        // Registers the three children as contained in this binding; this binding also
        // invalidates, polls and executes them explicitly further down.
        setContainedBinding(this.attributionSection);
        setContainedBinding(this.textSection);
        setContainedBinding(this.actionSection);
        // Clears the binding tags on views that now have resolved slots.
        this.frameContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[2];
        this.mRootLayout.setTag(null);
        this.mTabsLayout = (LinearLayout) bindings[5];
        this.mTabsLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass; no view receives data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, collapsing every pending bit into 0x400. Because every
                // mask in executeBindings includes 0x400, the next pass recomputes everything. The
                // children are invalidated too so they refresh their own views.
                mDirtyFlags = 0x400L;
        }
        attributionSection.invalidateAll();
        actionSection.invalidateAll();
        textSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attributionSection.hasPendingBindings()) {
            return true;
        }
        if (actionSection.hasPendingBindings()) {
            return true;
        }
        if (textSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter and returns false for ids this layout does not
        // declare. A value of the wrong type throws ClassCastException, and the id 133 branch
        // unboxes to int, so a null value there throws NullPointerException.
        boolean variableSet = true;
        if (133 == variableId) {
            setSelectedTab((int) variable);
        }
        else if (26 == variableId) {
            setReactions((FeedCardClickHandler) variable);
        }
        else if (19 == variableId) {
            setBubble((FeedItemViewModel) variable);
        }
        else if (50 == variableId) {
            setArticle((CarouselCard) variable);
        }
        else if (18 == variableId) {
            setPresenter((FeedItemActions) variable);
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
                return onChangeBubbleText((FeedBindingBase) object, fieldId);
            case 1 :
                return onChangeActions((LikeCardBinding) object, fieldId);
            case 2 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeBubble((FeedItemViewModel) object, fieldId);
            case 4 :
                return onChangeArticle((CarouselCard) object, fieldId);
            case 5 :
                return onChangeAttribution((AutoDecodeBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Each single-purpose handler reacts only to field id 0, the whole-object notification, and
     * ORs its own bit; any other field id returns false and changes nothing.
     */
    public final boolean onChangeBubbleText(FeedBindingBase BubbleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActions(LikeCardBinding Actions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 occurs only in masks 0x414 and 0x69c, so a page-index change rebuilds just the "n/m"
     * title text and leaves the tabs and pager alone.
     */
    public final boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBubble(FeedItemViewModel Bubble, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Three field ids are recognised. 0 marks the whole article (0x10). 184 marks only the title
     * used for the content description (0x200, in mask 0x610). 45 reuses the page-count bit 0x4 so
     * the counter text is rebuilt. Every other id is ignored.
     */
    public final boolean onChangeArticle(CarouselCard Article, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAttribution(AutoDecodeBinding2 Attribution, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * updateRegistration moves the slot-3 observer from the previous bubble to this one, so later
     * bubble changes reach onChangeBubble; the notifyPropertyChanged id is the same one
     * setVariable routes here.
     */
    public void setBubble(FeedItemViewModel Bubble) {
        updateRegistration(3, Bubble);
        this.feedItem = Bubble;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * The handler is not registered for observation, so only another call to this setter rebinds
     * it. Bit 0x80 feeds the action section's presenter and the pager.
     */
    public void setReactions(FeedCardClickHandler Reactions) {
        this.clickHandler = Reactions;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Slot 4 observes the article. Bit 0x10 drives the attribution and action models, tab
     * visibility, the counter text, the content description and the pager.
     */
    public void setArticle(CarouselCard Article) {
        updateRegistration(4, Article);
        this.tabItem = Article;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * The value is kept in the articleText field; bit 0x100 feeds only textSection.setModel
     * through mask 0x500.
     */
    public void setPresenter(FeedItemActions presenter) {
        this.articleText = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Only stores the value in position; no dirty bit is set and no rebind is requested.
     */
    public void setSelectedTab(int selectedTab) {
        this.position = selectedTab;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int articleVISIBLEInt = 0;
        java.lang.String presenterArticleImageTitle = null;
        java.lang.String stringFormatDDArticleImageCountImagesXeArticlePageIndexInt = null;
        // Snapshots the fields into locals so the whole pass works from one set of values.
        FeedCardClickHandler reactions = clickHandler;
        FeedItemViewModel bubble = feedItem;
        CarouselCard article = tabItem;
        FeedItemActions presenter = this.articleText;
        ObservableInt articlePageIndex = null;
        int articleImageCount = 0;

        if ((dirtyFlags & 0x69cL) != 0) {

                // With 3 images, both the tab strip and the tabs are VISIBLE. With 1 image, or
                // with a null article (the count stays 0), both are GONE.
                if ((dirtyFlags & 0x410L) != 0) {

                                if (article != null) {
                                    articleImageCount = article.getImageCount();
                                }

                                dirtyFlags |= ((articleImageCount) > (1)) ? 0x1000L : 0x800L;

                                articleVISIBLEInt = ((articleImageCount) > (1))? View.VISIBLE : View.GONE;
                }
                // The image count is read again because this block also runs for a page-index-only
                // change (0x4), when the block above was skipped and the count would still be 0.
                // For example, page index 0 with 3 images gives "0/3", and a null article gives
                // "0/0".
                if ((dirtyFlags & 0x414L) != 0) {

                                if (article != null) {
                                    articlePageIndex = article.pageIndex;
                                    articleImageCount = article.getImageCount();
                                }

                                // Re-registering slot 2 on every pass moves the listener to the
                                // current article's pageIndex; when the article is null, null is
                                // passed and the old listener is dropped.
                                updateRegistration(2, articlePageIndex);

                                // "current page / page count"
                                stringFormatDDArticleImageCountImagesXeArticlePageIndexInt = java.lang.String.format("%d/%d", ((articlePageIndex != null) ? articlePageIndex.get() : 0), articleImageCount);
                }
                // Runs for the article bit, for full invalidation, or for field 184 alone (0x200);
                // the title becomes the frame's content description.
                if ((dirtyFlags & 0x610L) != 0) {

                        if (article != null) {
                            presenterArticleImageTitle = article.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // The attribution and action children receive the article even when it is null; the
            // tab strip and tabs share the visibility computed above.
            this.attributionSection.setViewModel(article);
            this.actionSection.setSummaryModel(article);
            this.mTabsLayout.setVisibility(articleVISIBLEInt);
            this.tabLayout.setVisibility(articleVISIBLEInt);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.textSection.setViewModel(bubble);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.textSection.setModel(presenter);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.actionSection.setSummaryPresenter(reactions);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on full invalidation, because the foreground depends on nothing but a
            // color resource.
            FeedItemViewModel.bindForeground(this.frameContainer, Converters.convertColorToDrawable(getColorFromResource(this.frameContainer, R.color.black_10_fade)));
        }
        if ((dirtyFlags & 0x610L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.frameContainer.setContentDescription(presenterArticleImageTitle);
        }
        if ((dirtyFlags & 0x414L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stringFormatDDArticleImageCountImagesXeArticlePageIndexInt);
        }
        if ((dirtyFlags & 0x498L) != 0) {
            // The pager is rebound from article, click handler and bubble together (mask 0x498),
            // so a change to any one of them passes all three; page-index-only or title-only
            // changes don't reach it.
            CarouselCard.bindCarouselPager(this.viewPager, article, reactions, this.tabLayout, bubble);
        }
        // The children run last so the models just set on them are bound in this same pass.
        executeBindingsOn(attributionSection);
        executeBindingsOn(actionSection);
        executeBindingsOn(textSection);
    }
}

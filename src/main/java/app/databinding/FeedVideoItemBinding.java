/*
 * Binds an onboarding video card, an OnboardingVideoCardModel, to a container, video views, a
 * title, a subtitle and an action button, and sends container and button taps to different
 * handlers. Setters and onChangeItem set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits and updates only the views whose mask is hit. Only the item is
 * observed, in slot 0. Position and handler start no rebind and are read in onViewClicked. The
 * title and the subtitle are each hidden unless their text is non-blank.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed.cards.OnboardingVideoCardModel;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import app.ui.listeners.ClickListener;
import com.weldatra.hhe.android.googleplay.R;

public class FeedVideoItemBinding extends AutoDecodeBinding3 implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 5 to 7 are located by these ids. Unlike indices 0 to 4, their tags are not cleared
     * below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overlay, 5);
        sViewsWithIds.put(R.id.play, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    // views
    @Nullable
    public final android.view.View.OnClickListener playClickListener;
    @Nullable
    public final android.view.View.OnClickListener containerClickListener;
    @NonNull
    public final android.widget.FrameLayout videoContainer;

    public FeedVideoItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // 8 is the size of the bindings array, indices 0 to 7, and index 0 is the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FeedVideoItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton) bindings[4]
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.videoContainer = (android.widget.FrameLayout) bindings[0];
        this.videoContainer.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        containerClickListener = new ClickListener(this, 1);
        // Id 2 sends button taps to case 2 of onViewClicked, while the container listener just
        // above uses id 1.
        playClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. The other bits are 0x1 item replaced, 0x2
                // position, 0x4 handler, 0x8 item field 184 and 0x10 item field 22.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setPosition((int) variable);
        }
        else if (26 == variableId) {
            setViewModel((FeedCardClickHandler) variable);
        }
        else if (50 == variableId) {
            setItem((OnboardingVideoCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FeedCardClickHandler viewModel) {
        this.mItemModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setItem(@Nullable OnboardingVideoCardModel item) {
        // Slot 0 follows the current item, so its property changes reach onChangeItem. A null item
        // clears the slot.
        updateRegistration(0, item);
        this.mAutoDecodeModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((OnboardingVideoCardModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(OnboardingVideoCardModel AutoDecodeModel, int fieldId) {
        // Field 184 dirties only the subtitle (mask 0x29), and field 22 dirties only the action
        // label (mask 0x31). The title has no bit of its own. It is refreshed only when the item
        // is replaced, changes as a whole (field 0) or is invalidated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        java.lang.String autoDecodeModelSubtitle = null;
        java.lang.String actionLabel = null;
        java.lang.String autoDecodeModelTitle = null;
        boolean booleanFalse = false;
        boolean autoDecodeModelSubtitleEmpty50 = false;
        OnboardingVideoCardModel autoDecodeModel = this.mAutoDecodeModel;
        int autoDecodeModelSubtitleEmptyFloat5VISIBLE = 0;
        int autoDecodeModelSubtitleEmptyFloat50GONE = 0;

        // 0x39 joins the item bits with 0x20. A change of position or handler alone (0x2 or 0x4)
        // reads nothing and updates no view.
        if ((dirtyFlags & 0x39L) != 0) {



                if((dirtyFlags & 0x29L) != 0) {
                    if (autoDecodeModel != null) {
                        // read autoDecodeModel.subtitle
                        autoDecodeModelSubtitle = autoDecodeModel.getSubtitle();
                    }

                    // test the subtitle text
                    booleanFalse = org.apache.commons.lang3.StringUtils.isNotBlank(autoDecodeModelSubtitle);
                    // 0x40 and 0x80 mark the branch in the local copy only; mDirtyFlags is not
                    // changed.
                    if((dirtyFlags & 0x29L) != 0) {
                        if(booleanFalse) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // the subtitle is shown only when the test holds
                    autoDecodeModelSubtitleEmptyFloat5VISIBLE = (booleanFalse) ? View.VISIBLE : View.GONE;
                }
            // The label is read on item replacement, field 22 or a full refresh. A null item
            // leaves it null, so the button text is cleared.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (autoDecodeModel != null) {
                        // read autoDecodeModel.actionLabel
                        actionLabel = autoDecodeModel.getActionLabel();
                    }
            }


                // StringUtils.isNotBlank is false for null, empty or whitespace-only text. For
                // example, a title of three spaces leaves the title View.GONE, while "Intro" makes
                // it VISIBLE.
                if((dirtyFlags & 0x21L) != 0) {
                    if (autoDecodeModel != null) {
                        // read autoDecodeModel.title
                        autoDecodeModelTitle = autoDecodeModel.getTitle();
                    }

                    // test the title text
                    autoDecodeModelSubtitleEmpty50 = org.apache.commons.lang3.StringUtils.isNotBlank(autoDecodeModelTitle);
                    if((dirtyFlags & 0x21L) != 0) {
                        if(autoDecodeModelSubtitleEmpty50) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // the title is shown only when the test holds
                    autoDecodeModelSubtitleEmptyFloat50GONE = (autoDecodeModelSubtitleEmpty50) ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // bindVideo receives the icon, the two id-located image views, the progress bar and
            // the item together. It runs only on item replacement or a full refresh.
            OnboardingVideoCardModel.bindVideo(this.icon, this.leftIcon, this.progressBar, autoDecodeModel, this.rightIcon);
            this.titleText.setVisibility(autoDecodeModelSubtitleEmptyFloat50GONE);
            // Visibility is set before the text. A hidden title still receives its text, even when
            // that text is null.
            TextViewBindingAdapter.setText(this.titleText, autoDecodeModelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, actionLabel);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listeners and the container foreground are attached once per full refresh, not
            // on every item change.
            this.actionButton.setOnClickListener(playClickListener);
            FeedItemViewModel.bindForeground(this.videoContainer, Converters.convertColorToDrawable(getColorFromResource(this.videoContainer, R.color.black_10_fade)));
            this.videoContainer.setOnClickListener(containerClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // A subtitle change through field 184 updates its visibility and text here without
            // touching the title.
            this.subtitleText.setVisibility(autoDecodeModelSubtitleEmptyFloat5VISIBLE);
            TextViewBindingAdapter.setText(this.subtitleText, autoDecodeModelSubtitle);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1:
                {
                    // Values are read at tap time. A container tap needs both the handler and the
                    // item, and passes the icon view, the item's feed and the current position.
                    int positionVal = this.mPosition;
                    FeedCardClickHandler viewModelVal = this.mItemModel;
                    OnboardingVideoCardModel autoDecodeModelVal = this.mAutoDecodeModel;



                    if ((((viewModelVal) != (null)) && ((autoDecodeModelVal) != (null)))) {



                        viewModelVal.onArticleClick(icon, autoDecodeModelVal.feed, positionVal);
                    }
                }
                break;
            case 2:
                {
                    OnboardingVideoCardModel autoDecodeModelVal = this.mAutoDecodeModel;
                    boolean featureModelJavaLangObjectNull = false;


                    // A button tap needs only the item and passes the tapped view to
                    // onDismissClick. The handler and the position play no part.
                    featureModelJavaLangObjectNull = (autoDecodeModelVal) != (null);
                    if (featureModelJavaLangObjectNull) {




                        autoDecodeModelVal.onDismissClick(callbackArg_0);
                    }
                }
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}

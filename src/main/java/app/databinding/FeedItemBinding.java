/*
 * Binds a FeedCard and a FeedCardClickHandler to a feed row, whose text, visibility and colours
 * follow from the card's source text, title, description, published date, viewed flag and feed
 * attributes. Changes are tracked as bits in mDirtyFlags: setters and property callbacks set bits
 * and request a rebind. executeBindings then takes and clears the bits under a lock, recomputes
 * only the values whose mask matches, and applies them under the same masks. Bit 0x1 stands for
 * the card, 0x2 for the presenter, 0x4 to 0x20 for single card properties and 0x40 for a full
 * invalidation that every mask includes. The constructor ends with invalidateAll, so the first
 * pass recomputes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;

public class FeedItemBinding extends ActionsBinding {
  /**
   * Null tells mapBindings that this layout has no included layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null means no further views are looked up by id alone.
   */
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * The starting -1 is replaced by 64 in the constructor through invalidateAll. Only bits 0x1
   * through 0x40 are ever stored in this field.
   */
  public long mDirtyFlags = -1L;

  public final View separator;

  /**
   * mapBindings walks the inflated root and returns an 8-slot array, indices 0 to 7, which the
   * next constructor unpacks by position.
   */
  public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match that view's slot: 0 is the LinearLayout, 1, 3, 5 and 6 are TextViews,
    // 2 and 4 are ImageViews, and 7 is the separator. A wrong index fails with a
    // ClassCastException or binds the wrong view. The 1 reserves one observable slot, which
    // setItemViewModel fills with the card.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        );
    // Clears the tags that mapBindings used to locate these views, now that each view is held in a
    // field.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.actionsLayout.setTag(null);
    this.timeText.setTag(null);
    this.countText.setTag(null);
    this.iconImage.setTag(null);
    this.separator = (View) bindings[7];
    this.separator.setTag(null);
    this.badgeImage.setTag(null);
    // setRootTag attaches this binding to the root view. invalidateAll then marks everything dirty
    // and schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that writers use. Any nonzero value counts as pending, including
    // the bare 0x40 left by invalidateAll.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x40 alone reaches every recompute and apply block below.
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  // Maps the item's observable field ids to dirty bits
  public final boolean onFeedItemChange(FeedCard FeedItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 110) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 184) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 73) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 145) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock means a change that arrives mid-pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading both into locals once keeps every branch working on the same card and presenter,
    // even if a setter replaces them during the pass.
    FeedCardClickHandler presenter = this.presenter;
    FeedCard itemViewModel = this.itemViewModel;
    String description = null;
    boolean viewed = false;
    String sourceText;
    String title;
    int iconVisibility;
    int separatorVisibility;
    int subtitleVisibility;
    int subtitleColor;
    int timeVisibility;
    String publishedDate;
    int badgeVisibility;
    int timeColor;
    int titleVisibility;

    // 0x7f covers every stored bit. Each apply block below tests a mask inside 0x7f and the same
    // mask its value was computed under, so placeholder values from skipped branches, including
    // the zeros in the else branch, never reach a view.
    if ((dirtyFlags & 0x7fL) != 0) {
      // GONE is only the starting value. It becomes VISIBLE below when the description is
      // non-blank, or when the description check is skipped.
      timeVisibility = android.view.View.GONE;
      // 0x41 matches a new card or a full invalidation. After setItemViewModel (0x1), 0x1 & 0x41
      // is nonzero, so the source text is reread. After setPresenter alone (0x2) the result is
      // zero, so placeholders are used but never applied.
      long sourceTextFlags = dirtyFlags & 0x41L;
      if (sourceTextFlags != 0) {
        if (itemViewModel != null) {
          sourceText = itemViewModel.getSourceText();
        } else {
          sourceText = null;
        }
        // isNotBlank treats null, empty and whitespace-only text as absent, so a null card hides
        // titleText.
        boolean hasSourceText = org.apache.commons.lang3.StringUtils.isNotBlank(sourceText);
        if (sourceTextFlags != 0) {
          dirtyFlags |= hasSourceText ? 0x40000L : 0x20000L;
        }
        titleVisibility = hasSourceText ? android.view.View.VISIBLE : android.view.View.GONE;
      } else {
        sourceText = null;
        titleVisibility = android.view.View.VISIBLE;
      }
      // 0x61 adds bit 0x20 (field id 145) to the card bits, so that property alone refreshes
      // countText and the badge. The badge shows only when the published-date text is non-blank.
      long publishedDateFlags = dirtyFlags & 0x61L;
      if (publishedDateFlags != 0) {
        if (itemViewModel != null) {
          publishedDate = itemViewModel.getPublishedDate();
        } else {
          publishedDate = null;
        }
        boolean hasPublishedDate = org.apache.commons.lang3.StringUtils.isNotBlank(publishedDate);
        if (publishedDateFlags != 0) {
          dirtyFlags |= hasPublishedDate ? 0x100000L : 0x80000L;
        }
        badgeVisibility = hasPublishedDate ? android.view.View.VISIBLE : android.view.View.GONE;
      } else {
        publishedDate = null;
        badgeVisibility = android.view.View.VISIBLE;
      }
      // 0x51 adds bit 0x10 (field id 73). The chain below accepts a null card, feed or attributes
      // by falling back to a null state with canShare false.
      long feedFlags = dirtyFlags & 0x51L;
      if (feedFlags != 0) {
        Feed itemViewModelFeed;
        if (itemViewModel != null) {
          itemViewModelFeed = itemViewModel.feed;
        } else {
          itemViewModelFeed = null;
        }
        Attributes feedCardAttributes;
        if (itemViewModelFeed != null) {
          feedCardAttributes = itemViewModelFeed.getAttributes();
        } else {
          feedCardAttributes = null;
        }
        String publicationState;
        boolean canShare;
        if (feedCardAttributes != null) {
          publicationState = feedCardAttributes.getPublicationState();
          canShare = feedCardAttributes.getCanShare();
        } else {
          publicationState = null;
          canShare = false;
        }
        if (feedFlags != 0) {
          dirtyFlags |= canShare ? 0x100L : 0x80L;
        }
        // StringUtils.equals is null-safe, so a missing state compares unequal and the separator
        // stays visible. The match is exact and case-sensitive.
        boolean published = org.apache.commons.lang3.StringUtils.equals("published", publicationState);
        // The icon is hidden when sharing is allowed. canShare true gives GONE; false, including
        // when attributes are missing, gives VISIBLE.
        iconVisibility = canShare ? android.view.View.GONE : android.view.View.VISIBLE;
        if ((dirtyFlags & 0x51L) != 0) {
          dirtyFlags |= published ? 0x400L : 0x200L;
        }
        separatorVisibility = published ? android.view.View.GONE : android.view.View.VISIBLE;
      } else {
        iconVisibility = android.view.View.VISIBLE;
        separatorVisibility = android.view.View.VISIBLE;
      }
      // 0x49 adds bit 0x8 (field id 184). The card's title feeds subtitleText, not titleText, and
      // subtitleText is hidden when the title is blank.
      long titleFlags = dirtyFlags & 0x49L;
      if (titleFlags != 0) {
        if (itemViewModel != null) {
          title = itemViewModel.getTitle();
        } else {
          title = null;
        }
        boolean hasTitle = org.apache.commons.lang3.StringUtils.isNotBlank(title);
        if (titleFlags != 0) {
          dirtyFlags |= hasTitle ? 0x1000L : 0x800L;
        }
        subtitleVisibility = hasTitle ? android.view.View.VISIBLE : android.view.View.GONE;
      } else {
        title = null;
        subtitleVisibility = android.view.View.VISIBLE;
      }
      // 0x43 includes the presenter bit because bindReadMoreText needs both the description and
      // the presenter. The description stays null when the card is null.
      if ((dirtyFlags & 0x43L) != 0) {
        if (itemViewModel != null) {
          description = itemViewModel.getDescription();
        }
        // timeText's visibility depends only on the card, so it is decided under 0x41. When only
        // the presenter changed, the VISIBLE chosen in the else branch is never applied, because
        // that visibility is written only under 0x41.
        long descriptionFlags = dirtyFlags & 0x41L;
        if (descriptionFlags != 0) {
          boolean hasDescription = org.apache.commons.lang3.StringUtils.isNotBlank(description);
          if (descriptionFlags != 0) {
            dirtyFlags |= hasDescription ? 0x400000L : 0x200000L;
          }
          if (hasDescription) {
            timeVisibility = android.view.View.VISIBLE;
          }
        } else {
          timeVisibility = android.view.View.VISIBLE;
        }
      } else {
        timeVisibility = android.view.View.VISIBLE;
      }
      // 0x45 adds bit 0x4 (field id 110). A null card counts as not viewed.
      long viewedFlags = dirtyFlags & 0x45L;
      if (viewedFlags != 0) {
        if (itemViewModel != null) {
          viewed = itemViewModel.isViewed();
        }
        if (viewedFlags != 0) {
          if (viewed) {
            dirtyFlags |= 0x4000L | 0x10000L;
          } else {
            dirtyFlags |= 0x2000L | 0x8000L;
          }
        }
        TextView timeView = this.timeText;
        // getColorFromResource resolves each colour through the given view's context. viewed true
        // gives both texts black_50_fade; false gives timeText black_max_fade and subtitleText
        // black.
        timeColor = viewed ? getColorFromResource(timeView, R.color.black_50_fade)
            : getColorFromResource(timeView, R.color.black_max_fade);
        subtitleColor = viewed ? getColorFromResource(this.subtitleText, R.color.black_50_fade)
            : getColorFromResource(this.subtitleText, R.color.black);
      } else {
        subtitleColor = 0;
        timeColor = 0;
      }
    } else {
      sourceText = null;
      description = null;
      publishedDate = null;
      title = null;
      titleVisibility = 0;
      timeVisibility = 0;
      subtitleColor = 0;
      timeColor = 0;
      subtitleVisibility = 0;
      badgeVisibility = 0;
      iconVisibility = 0;
      separatorVisibility = 0;
    }
    // A view is touched only when one of its inputs changed. For example, a change to field 145
    // alone sets 0x20, which matches only 0x61, so only countText and badgeImage are updated.
    if ((dirtyFlags & 0x41L) != 0) {
      this.titleText.setVisibility(titleVisibility);
      TextViewBindingAdapter.setText(this.titleText, sourceText);
      this.timeText.setVisibility(timeVisibility);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      this.subtitleText.setTextColor(subtitleColor);
      this.timeText.setTextColor(timeColor);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      this.subtitleText.setVisibility(subtitleVisibility);
      TextViewBindingAdapter.setText(this.subtitleText, title);
    }
    if ((dirtyFlags & 0x43L) != 0) {
      // Hands timeText, the card, the description, the presenter and 4 to FeedCard's static
      // helper.
      FeedCard.bindReadMoreText(this.timeText, itemViewModel, description, presenter, 4);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.countText, publishedDate);
      this.badgeImage.setVisibility(badgeVisibility);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      this.iconImage.setVisibility(iconVisibility);
      this.separator.setVisibility(separatorVisibility);
    }
  }

  @Override
  public void setPresenter(FeedCardClickHandler PresenterExecuteBindings) {
    // Sets bit 0x2 and notifies variable id 26, the same id setVariable routes here. Only the
    // read-more block tests 0x2, so no other view is refreshed.
    this.presenter = PresenterExecuteBindings;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setItemViewModel(FeedCard itemViewModel) {
    // Moves observation slot 0 from the old card to this one, so later property changes arrive at
    // onFieldChange with localFieldId 0. Passing null stops observing.
    updateRegistration(0, itemViewModel);
    this.itemViewModel = itemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Sets variables by numeric id: 26 for the presenter and 50 for the card. Any other id returns
    // false and changes nothing, and an object of the wrong type for its id throws a
    // ClassCastException.
    boolean variableSet = true;
    if (26 == variableId) {
      setPresenter((FeedCardClickHandler) variable);
    }
    else if (50 == variableId) {
      setItemViewModel((FeedCard) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so every other localFieldId is ignored.
    switch (localFieldId) {
      case 0: {
        return onFeedItemChange((FeedCard) object, fieldId);
      }
    }
    return false;
  }
}

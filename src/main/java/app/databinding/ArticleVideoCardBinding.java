/*
 * Binds a video article card. The root LinearLayout, three included sub-layouts, a progress bar, a
 * text view and three id-only image views are mapped into fields of the base class, and
 * executeBindings pushes the article, feed item, actions value and click handler into them.
 * Setters and onFieldChange OR bits into mDirtyFlags under the object lock. executeBindings
 * snapshots and clears those bits, then runs only the blocks whose mask overlaps them.
 * invalidateAll sets bit 1024, which every mask contains, so the first pass binds everything. A
 * root click goes through ClickListener to onViewClicked, which reports the article click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.customviews.FeedItemActions;
import app.feed.cards.ArticleCardModel;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

public class ArticleVideoCardBinding extends MediaItemBinding implements ClickListener.ClickCallback {
	/**
	 * Sized for the nine views mapBindings collects; index 0 is the root layout.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
	public static final SparseIntArray sViewsWithIds;

	static {
		// The root holds three included layouts, stored at array indices 3, 4 and 5 in the order
		// attribution, text, action.
		sIncludes.setIncludes(0, new String[]{"article_attribution_section", "article_text_section", "sc_action_layout"}, new int[]{3, 4, 5}, new int[]{R.layout.article_attribution_section, R.layout.article_text_section, R.layout.sc_action_layout});
		// Views that have ids but no binding expressions are still captured, at indices 6 to 8, so
		// the base class can hold the background, overlay and play image views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.backgroundVideoCard, 6);
		sViewsWithIds.put(R.id.imageoverlay, 7);
		sViewsWithIds.put(R.id.play, 8);
	}

	public final LinearLayout mboundView0;
	/**
	 * Created once with callback id 1, so its clicks arrive in onViewClicked; executeBindings
	 * attaches it only on a full rebind because it never changes.
	 */
	public final View.OnClickListener mCallback1;
	// fields
	public long mDirtyFlags = -1L;

	public ArticleVideoCardBinding(DataBindingComponent component, View root) {
		// Collects all nine views in one pass over the inflated tree, then hands the array to the
		// three-argument constructor.
		this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
	}

	public ArticleVideoCardBinding(DataBindingComponent component, View root, Object[] objects) {
		// The 5 is the number of observed slots that onFieldChange dispatches on (0 to 4); array
		// indices follow sIncludes and sViewsWithIds, so objects[3] to [5] are the included
		// bindings and [6] to [8] the id-only image views.
		super(component, root, 5, (AutoDecodeBinding2) objects[3], (ImageView) objects[6], (LikeCardBinding) objects[5], (ActionsBinding) objects[4], (ImageView) objects[7], (ProgressBar) objects[1], (ImageView) objects[8], (TextView) objects[2]);
		// Links each included binding to this one as its container.
		setContainedBinding(statusHolder);
		setContainedBinding(sourceHeader);
		setContainedBinding(footerSection);
		// mapBindings found these views by their binding tags; once they are held in fields, the
		// tags are cleared.
		loadingBar.setTag(null);
		mboundView0 = (LinearLayout) objects[0];
		mboundView0.setTag(null);
		durationText.setTag(null);
		// Stores this binding on the root view so it can later be looked up from the view.
		setRootTag(root);
		// listeners
		mCallback1 = new ClickListener(this, 1);
		// invalidate flags
		invalidateAll();
	}

	/**
	 * Field id 0 is the data binding library's whole-object id. Returning true tells the library
	 * that the change was handled and that a rebind is needed, while any other id returns false.
	 * Here the change marks bit 16.
	 */
	public final boolean onChangeAttributionSection(AutoDecodeBinding2 input0, int id) {
		if (id == 0) {
			synchronized (this) {
				mDirtyFlags |= 16L;
			}
			return true;
		}

		return false;
	}

	/**
	 * Marks bit 4, which reruns only the block feeding the feed item to sourceHeader (mask 1028).
	 */
	public final boolean onChangeFeedItem(FeedItemViewModel input0, int id) {
		if (id == 0) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}

		return false;
	}

	/**
	 * Marks bit 2 for a whole-object change in the included LikeCardBinding.
	 */
	public final boolean onChangeTextSection(LikeCardBinding input0, int id) {
		if (id == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}

		return false;
	}

	/**
	 * Marks bit 1 for a whole-object change in the included ActionsBinding.
	 */
	public final boolean onChangeCardLayout(ActionsBinding input0, int id) {
		if (id == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}

		return false;
	}

	/**
	 * Splits article changes by property. The whole object (id 0) sets bit 8, which every
	 * article-dependent block tests. Property 110 sets 256, rerunning the viewed read and
	 * bindArticle (mask 1288). Property 194 sets 512, rerunning the title text and visibility
	 * (mask 1544). Other ids return false and cause no rebind.
	 */
	public final boolean onChangeArticle(ArticleCardModel input0, int id) {
		if (id == 0) {
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;
		} else if (id == 110) {
			synchronized (this) {
				mDirtyFlags |= 256L;
			}
			return true;
		} else if (id == 194) {
			synchronized (this) {
				mDirtyFlags |= 512L;
			}
			return true;
		}

		return false;
	}

	/**
	 * Stores the actions value without registering it for change events, so only another call to
	 * this setter triggers a rebind; bit 128 routes it to sourceHeader.setModel.
	 */
	public void setArticleText(FeedItemActions input) {
		pollResult = input;
		synchronized (this) {
			mDirtyFlags |= 128L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	/**
	 * Registers the feed item in slot 2 before storing it, so its later property changes reach
	 * onChangeFeedItem; updateRegistration also drops the listener on the previous item.
	 */
	public void setFeedItem(FeedItemViewModel input) {
		updateRegistration(2, input);
		articleModel = input;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	/**
	 * Bits are 1, 2 and 16 for the included layouts, 4 feed item, 8 article, 32 position, 64 click
	 * handler, 128 actions, 256 and 512 two article properties, and 1024 full rebind. Example:
	 * after setArticle only bit 8 is set, so the title, viewed, status, footer and bindArticle
	 * blocks run, while the sourceHeader, presenter and listener blocks are skipped.
	 */
	@Override
	public void executeBindings() {
		// snapshot and clear the dirty flags
		long dirtyFlags;
		// Clearing under the lock means a change that lands during binding sets fresh bits for the
		// next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		final FeedCardClickHandler local0 = assetItem;
		final FeedItemViewModel local1 = articleModel;
		final ArticleCardModel article = mediaPresenter;
		final FeedItemActions local10 = pollResult;

		int local9 = 0;
		java.lang.String local8 = null;
		int local10a = 0;
		boolean local7 = false;
		// 1800 is 1024 + 512 + 256 + 8: every case in which the title or the viewed state must be
		// recomputed from the article.
		if ((dirtyFlags & 1800L) != 0) {

				if ((dirtyFlags & 1544L) != 0) {
					if (article != null) {
						// With a null article the title stays null, isNotBlank returns false, and
						// the text view is hidden.
						local8 = article.getTitle2();
					}

					// Example: a title of only spaces counts as blank and gives GONE, while "Live"
					// gives VISIBLE.
					boolean hasTitle = org.apache.commons.lang3.StringUtils.isNotBlank(local8);
					dirtyFlags |= hasTitle ? 4096L : 2048L;
					local9 = hasTitle ? View.VISIBLE : View.GONE;


							local10a = local9;
				}
				// The viewed flag stays false when the article is null.
				if ((dirtyFlags & 1288L) != 0 && article != null) {
					local7 = article.isViewed();
				}
		}

		if ((dirtyFlags & 1032L) != 0) {

			// Both the status include and the footer include receive the article when it changes
			// or a full rebind is pending.
			this.statusHolder.setViewModel(article);
			footerSection.setItemViewModel(article);
		}
		if ((dirtyFlags & 1028L) != 0) {

			sourceHeader.setViewModel(local1);
		}
		// sourceHeader gets two inputs, the feed item and the actions value, each under its own
		// bit.
		if ((dirtyFlags & 1152L) != 0) {

			sourceHeader.setModel(local10);
		}
		if ((dirtyFlags & 1088L) != 0) {

			footerSection.setPresenter(local0);
		}
		if ((dirtyFlags & 1288L) != 0) {

				// Runs when the article, its property 110 or a full rebind is pending, and passes
				// the article even when it is null.
				ArticleCardModel.bindArticle(loadingBar, coverImage, playIcon, article, local7);
		}
		if ((dirtyFlags & 1024L) != 0) {

			// The listener never changes, so it is attached only on a full rebind.
			mboundView0.setOnClickListener(mCallback1);
		}
		if ((dirtyFlags & 1544L) != 0) {

			TextViewBindingAdapter.setText(durationText, local8);
			durationText.setVisibility(local10a);
		}
		// The included bindings run after their variables are set above, so they see the new
		// values in this same pass.
		ViewDataBinding.executeBindingsOn(statusHolder);
		ViewDataBinding.executeBindingsOn(footerSection);
		ViewDataBinding.executeBindingsOn(sourceHeader);
	}

	/**
	 * Reports pending work if this card's own bits or any included binding are pending; the lock
	 * guards the read against concurrent setters.
	 */
	@Override
	public boolean hasPendingBindings() {
			synchronized (this) {
					if (mDirtyFlags != 0) {
						return true;
					}
			}
			if (statusHolder.hasPendingBindings()) {
					return true;
			}
			if (footerSection.hasPendingBindings()) {
					return true;
			}
			if (sourceHeader.hasPendingBindings()) {
					return true;
			}
		return false;
	}

	/**
	 * Sets bit 1024 alone. Every block in executeBindings includes that bit in its mask, so the
	 * next pass rebinds everything, and the included bindings are invalidated too.
	 */
	@Override
	public void invalidateAll() {
			synchronized (this) {
					mDirtyFlags = 1024;
			}
			statusHolder.invalidateAll();
			footerSection.invalidateAll();
			sourceHeader.invalidateAll();
			requestRebind();
	}

	/**
	 * Routes a change from observed slot localFieldId to its handler: slots 0, 1 and 4 are the
	 * included bindings, 2 the feed item and 3 the article. Unknown slots return false.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			switch (localFieldId) {
				case 0 :
					return onChangeCardLayout((ActionsBinding) object, fieldId);
				case 1 :
					return onChangeTextSection((LikeCardBinding) object, fieldId);
				case 2 :
					return onChangeFeedItem((FeedItemViewModel) object, fieldId);
				case 3 :
					return onChangeArticle((ArticleCardModel) object, fieldId);
				case 4 :
					return onChangeAttributionSection((AutoDecodeBinding2) object, fieldId);
			}
		return false;
	}

	/**
	 * Maps variable ids to the setters whose notifyPropertyChanged uses the same id, and returns
	 * false for ids this layout does not take. A null position throws here, because it is unboxed
	 * to int.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
			boolean variableSet = true;
			if (133 == variableId) {
					setPosition((Integer) variable);
			} else if (26 == variableId) {
					setCardListener((FeedCardClickHandler) variable);
			} else if (19 == variableId) {
					setFeedItem((FeedItemViewModel) variable);
			} else if (50 == variableId) {
					setArticle((ArticleCardModel) variable);
			} else if (18 == variableId) {
					setArticleText((FeedItemActions) variable);
			} else {
					variableSet = false;
			}
			return variableSet;
	}

	/**
	 * The click handler is not observed; bit 64 reruns only footerSection.setPresenter, and
	 * onViewClicked reads the field at click time.
	 */
	public void setCardListener(FeedCardClickHandler input) {
			assetItem = input;
			synchronized (this) {
					mDirtyFlags |= 64;
			}
			notifyPropertyChanged(26);
			super.requestRebind();
	}

	/**
	 * Registers the article in slot 3 so its property changes reach onChangeArticle.
	 */
	public void setArticle(ArticleCardModel input) {
			updateRegistration(3, input);
			mediaPresenter = input;
			synchronized (this) {
					mDirtyFlags |= 8;
			}
			notifyPropertyChanged(50);
			super.requestRebind();
	}

	/**
	 * Position drives no view, since no block in executeBindings tests bit 32; the value is read
	 * only when the card is clicked.
	 */
	public void setPosition(int input) {
			adapterPosition = input;
			synchronized (this) {
					mDirtyFlags |= 32;
			}
			notifyPropertyChanged(133);
			super.requestRebind();
	}

	/**
	 * When either the handler or the feed item is null, the click is ignored. Otherwise the
	 * handler gets the cover image view, the item's Feed and the position current at click time.
	 * callbackId is not checked, since only one callback exists.
	 */
	@Override
	public final void onViewClicked(int callbackId, View callbackArg) {
		// localize variables for thread safety
		final int adapterPosition = this.adapterPosition;
		final FeedCardClickHandler assetItem = this.assetItem;
		final FeedItemViewModel articleModel = this.articleModel;
		// articleModel != null
		boolean viewModelNonNull = false;
		// assetItem != null
		boolean assetItemNonNull = false;

		assetItemNonNull = assetItem != null;
		viewModelNonNull = articleModel != null;

		if (assetItemNonNull && viewModelNonNull) {
			Feed viewModelCapsule = articleModel.getFeed();

			assetItem.onArticleClick(coverImage, viewModelCapsule, adapterPosition);
		}
	}
}

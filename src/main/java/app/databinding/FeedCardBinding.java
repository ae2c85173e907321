/*
 * Binds a feed item view model and an overflow menu to a scrollable card of twenty-six mapped
 * views. The setters and onFieldChange record what changed as bits in dirtyFlags, and each call
 * requests a rebind. executeBindings then clears those bits under the lock, reads only the
 * view-model values whose masks match, and applies them to the views. Two click listeners route
 * item and menu taps back through onViewClicked to the overflow menu. The menu is read at click
 * time, so a click does nothing until one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.google.android.material.chip.ChipGroup;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;
import com.weldatra.hhe.android.googleplay.R;

import org.apache.commons.lang3.StringUtils;

import app.programs.ViewBindings;
import app.feed4.FeedBindings;
import d.u.a.g0.i.b.StatItem;
import app.share.item.model.FeedItemViewModel;
import app.ui.listeners.ClickListener;

import java.util.List;

public class FeedCardBinding extends OverflowMenuBinding implements ClickListener.ClickCallback {
	
	public static final ViewDataBinding.IncludedLayouts includes = null;
	
	/**
	 * Twelve views with ids but no binding expressions, placed at indices 14 to 25 of the bindings
	 * array.
	 */
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	
	static {
		viewsWithIds.put( R.id.controls_root, 14 );
		viewsWithIds.put( R.id.drawable_archive, 15 );
		viewsWithIds.put( R.id.lock_icon, 16 );
		viewsWithIds.put( R.id.feed_info, 17 );
		viewsWithIds.put( R.id.feedStats, 18 );
		viewsWithIds.put( R.id.feedStatsLabel, 19 );
		viewsWithIds.put( R.id.stats_list_multistate, 20 );
		viewsWithIds.put( R.id.channellistcontainer, 21 );
		viewsWithIds.put( R.id.channellisttext, 22 );
		viewsWithIds.put( R.id.empty_image_view, 23 );
		viewsWithIds.put( R.id.content_list_multistate, 24 );
		viewsWithIds.put( R.id.contentList, 25 );
	}
	
	public final View.OnClickListener itemClickListener;
	public final View.OnClickListener menuClickListener;
	public final ScrollView mboundView0;
	public final ConstraintLayout mboundView1;
	public final TextView titleText;
	public final TextView subtitleText;
	public final FrameLayout statsLayout;
	public final LinearLayout actionsLayout;
	public final TextView statsText;
	public final TextView statsLabel;
	
	/**
	 * Bits: 0x1 view model replaced, 0x2 overflow menu replaced, 0x4, 0x8, 0x10, 0x20 and 0x40
	 * single view-model properties, 0x80 full invalidation.
	 */
	public long dirtyFlags = -1;
	
	public FeedCardBinding( DataBindingComponent bindingComponent, View root ) {
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 26, includes, viewsWithIds ) );
	}
	
	public FeedCardBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
		// The superclass takes eighteen views by index. The indices not passed there (0, 1, 4, 7,
		// 8, 10, 12, 13) are stored in this class's own fields below.
		super( bindingComponent, root, 1, ( TextView ) bindings[3], ( TextView ) bindings[2], ( ChipGroup ) bindings[11],
				( HorizontalScrollView ) bindings[21], ( TextView ) bindings[22], ( LinearLayout ) bindings[25],
				( SCMultiStateView ) bindings[24], ( LinearLayout ) bindings[14], ( ImageView ) bindings[15],
				( ImageView ) bindings[23], ( LinearLayout ) bindings[17], ( ConstraintLayout ) bindings[18],
				( LinearLayout ) bindings[9], ( TextView ) bindings[19], ( TextView ) bindings[6],
				( ImageView ) bindings[16], ( ImageView ) bindings[5], ( SCMultiStateView ) bindings[20] );
		// Clear the tags mapBindings used to find these views.
		this.titleView.setTag( null );
		this.subtitleView.setTag( null );
		this.chipGroup.setTag( null );
		this.tagLayout.setTag( null );
		this.dateText.setTag( null );
		this.mboundView0 = ( ScrollView ) bindings[0];
		this.mboundView0.setTag( null );
		this.mboundView1 = ( ConstraintLayout ) bindings[1];
		this.mboundView1.setTag( null );
		this.titleText = ( TextView ) bindings[10];
		this.titleText.setTag( null );
		this.subtitleText = ( TextView ) bindings[12];
		this.subtitleText.setTag( null );
		this.statsLayout = ( FrameLayout ) bindings[13];
		this.statsLayout.setTag( null );
		this.actionsLayout = ( LinearLayout ) bindings[4];
		this.actionsLayout.setTag( null );
		this.statsText = ( TextView ) bindings[7];
		this.statsText.setTag( null );
		this.statsLabel = ( TextView ) bindings[8];
		this.statsLabel.setTag( null );
		this.badgeView.setTag( null );
		setRootTag( root );
		// listeners
		itemClickListener = new ClickListener( this, 1 );
		menuClickListener = new ClickListener( this, 2 );
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized( this ) {
			// 0x80 is included in every mask tested in executeBindings, so one assignment
			// schedules a full refresh.
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized( this ) {
			if( dirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable( int variableId, Object variable ) {
		boolean variableSet = true;
		// Any id other than 26 or 50 returns false, so the caller knows this layout has no such
		// variable.
		if( 26 == variableId ) {
			setOverflowMenu( ( BottomSheetOverFlowMenu ) variable );
		} else if( 50 == variableId ) {
			setViewModel( ( FeedItemViewModel ) variable );
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setOverflowMenu( BottomSheetOverFlowMenu overflowMenu ) {
		this.overflowMenu = overflowMenu;
		synchronized( this ) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged( 26 );
		super.requestRebind();
	}
	
	@Override
	public void setViewModel( FeedItemViewModel viewModel ) {
		// Moves the slot-0 observer to the new view model, so its property changes reach
		// onChangeFeedItem.
		updateRegistration( 0, viewModel );
		this.viewModel = viewModel;
		synchronized( this ) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged( 50 );
		super.requestRebind();
	}
	
	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
		switch( localFieldId ) {
			case 0:
				return onChangeFeedItem( ( FeedItemViewModel ) object, fieldId );
		}
		return false;
	}
	
	public final boolean onChangeFeedItem( FeedItemViewModel feedItem, int fieldId ) {
		// Field 0 is a whole-object change.
		if( fieldId == 0 ) {
			synchronized( this ) {
				dirtyFlags |= 0x1L;
			}
			return true;
		} else if( fieldId == 73 ) {
			// Field 73 sets two bits at once. 0x4 reruns the feed-derived visibility block (mask
			// 0x85) and 0x20 reruns the stats binding (mask 0xb1), because both read the feed.
			synchronized( this ) {
				dirtyFlags |= 0x24L;
			}
			return true;
		} else if( fieldId == 146 ) {
			// 146 only refreshes the formatted date, 167 only the stats, and 34 only the feed-id
			// visibility; other ids return false.
			synchronized( this ) {
				dirtyFlags |= 0x8L;
			}
			return true;
		} else if( fieldId == 167 ) {
			synchronized( this ) {
				dirtyFlags |= 0x10L;
			}
			return true;
		} else if( fieldId == 34 ) {
			synchronized( this ) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized( this ) {
			dirtyFlags = this.dirtyFlags;
			// Clearing under the lock keeps any change that arrives during this pass for the next
			// one.
			this.dirtyFlags = 0;
		}
		final BottomSheetOverFlowMenu overflowMenu = this.overflowMenu;
		final FeedItemViewModel viewModel = this.viewModel;
		List<StatItem> viewModelChannelStats;
		Feed feed1;
		Feed feed2;
		boolean feedPublicationStateIsPublished;
		int viewModelIsEditableViewVISIBLEViewGONE;
		int viewModelFeedIdViewVISIBLEViewGONE;
		int feedContentHostViewVISIBLEViewGONE;
		int feedCanShareViewGONEViewVISIBLE;
		String viewModelFormattedDate;
		
		// 0xff is every bit that can be pending; a zero snapshot skips all reads and view updates.
		if( ( dirtyFlags & 0xffL ) != 0 ) {
			
			// Stats and the feed are read together because bindStats takes both. They are read
			// when the view model, a feed change (0x20) or a stats change (0x10) is pending.
			if( ( dirtyFlags & 0xb1L ) != 0 && viewModel != null ) {
				// read viewModel.channelStats
				viewModelChannelStats = viewModel.getChannelStats();
				// read viewModel.feed
				feed1 = viewModel.getFeed();
			} else {
				viewModelChannelStats = null;
				feed1 = null;
			}
			if( ( dirtyFlags & 0x85L ) != 0 ) {
				
				if( viewModel != null ) {
					// Reads the feed field directly, not through getFeed.
					feed2 = viewModel.feed;
				} else {
					feed2 = null;
				}
				
				boolean feedCanShare;
				String feedContentHost;
				Attributes feedAttributes;
				if( feed2 != null ) {
					// read feed.canShare
					feedCanShare = feed2.getCanShare();
					// read feed.contentHost
					feedContentHost = feed2.getContentHost();
					// read feed.attributes
					feedAttributes = feed2.getAttributes();
				} else {
					// A null feed gives no content host, no attributes and canShare false. Then
					// the actions layout shows, the stats text hides and the item counts as
					// unpublished.
					feedContentHost = null;
					feedAttributes = null;
					feedCanShare = false;
				}
				if( ( dirtyFlags & 0x85L ) != 0 ) {
					if( feedCanShare ) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}
				// Inverted on purpose: actionsLayout is GONE when the feed can share, and VISIBLE
				// otherwise.
				feedCanShareViewGONEViewVISIBLE = feedCanShare ? View.GONE : View.VISIBLE;
				// Null, empty and whitespace-only hosts are all treated as blank.
				boolean feedContentHostIsNotBlank = StringUtils.isNotBlank( feedContentHost );
				if( ( dirtyFlags & 0x85L ) != 0 ) {
					if( feedContentHostIsNotBlank ) {
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x1000L;
					}
				}
				
				// read feed.attributes.publicationState
				String feedPublicationState = feedAttributes != null ? feedAttributes.getPublicationState() : null;
				feedContentHostViewVISIBLEViewGONE = feedContentHostIsNotBlank ? View.VISIBLE : View.GONE;
				
				// Exact, case-sensitive match; a null state gives false.
				feedPublicationStateIsPublished = StringUtils.equals( "published", feedPublicationState );
			} else {
				feed2 = null;
				feedPublicationStateIsPublished = false;
				// The 0 defaults (View.VISIBLE) in these else branches are never applied, because
				// each visibility is set only under the same mask that computes it.
				feedContentHostViewVISIBLEViewGONE = 0;
				feedCanShareViewGONEViewVISIBLE = 0;
			}
			if( ( dirtyFlags & 0x89L ) != 0 && viewModel != null ) {
				// read viewModel.formattedDate
				viewModelFormattedDate = viewModel.getFormattedDate();
			} else {
				viewModelFormattedDate = null;
			}
			if( ( dirtyFlags & 0x81L ) != 0 ) {
				
				boolean viewModelIsEditable;
				if( viewModel != null ) {
					// read viewModel.isEditable
					viewModelIsEditable = viewModel.isEditable();
				} else {
					viewModelIsEditable = false;
				}
				if( ( dirtyFlags & 0x81L ) != 0 ) {
					if( viewModelIsEditable ) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}
				viewModelIsEditableViewVISIBLEViewGONE = viewModelIsEditable ? View.VISIBLE : View.GONE;
			} else {
				viewModelIsEditableViewVISIBLEViewGONE = 0;
			}
			if( ( dirtyFlags & 0xc1L ) != 0 ) {
				
				// read viewModel.feedId
				boolean viewModelFeedIdIsNotBlank = StringUtils.isNotBlank( viewModel != null ? viewModel.getFeedId() : null );
				if( ( dirtyFlags & 0xc1L ) != 0 ) {
					if( viewModelFeedIdIsNotBlank ) {
						dirtyFlags |= 0x8000L;
					} else {
						dirtyFlags |= 0x4000L;
					}
				}
				
				viewModelFeedIdViewVISIBLEViewGONE = viewModelFeedIdIsNotBlank ? View.VISIBLE : View.GONE;
			} else {
				viewModelFeedIdViewVISIBLEViewGONE = 0;
			}
		} else {
			viewModelChannelStats = null;
			feed1 = null;
			viewModelFormattedDate = null;
			feed2 = null;
			feedPublicationStateIsPublished = false;
			feedCanShareViewGONEViewVISIBLE = 0;
			feedContentHostViewVISIBLEViewGONE = 0;
			viewModelIsEditableViewVISIBLEViewGONE = 0;
			viewModelFeedIdViewVISIBLEViewGONE = 0;
		}
		if( ( dirtyFlags & 0x80L ) != 0 ) {
			
			// Listeners are attached only on a full invalidation.
			this.titleView.setOnClickListener( menuClickListener );
			this.subtitleView.setOnClickListener( itemClickListener );
		}
		if( ( dirtyFlags & 0x83L ) != 0 ) {
			
			// Chips depend on both the view model and the overflow menu, hence mask 0x83.
			FeedItemViewModel.bindChannelChips( this.chipGroup, viewModel, this.channelsText, this.channelsScroll,
					overflowMenu );
		}
		if( ( dirtyFlags & 0xb1L ) != 0 ) {
			
			FeedItemViewModel.bindStats( this.tagLayout, viewModelChannelStats, feed1, this.statsContainer );
		}
		if( ( dirtyFlags & 0x85L ) != 0 ) {
			
			FeedItemViewModel.bindSourceName( this.dateText, feed2 );
			// subtitleText and statsLayout follow the published state together.
			ViewBindings.setVisibleFlag( this.subtitleText, feedPublicationStateIsPublished );
			ViewBindings.setVisibleFlag( this.statsLayout, feedPublicationStateIsPublished );
			this.actionsLayout.setVisibility( feedCanShareViewGONEViewVISIBLE );
			this.statsText.setVisibility( feedContentHostViewVISIBLEViewGONE );
			FeedItemViewModel.bindPublisherName( this.statsText, feed2 );
			FeedBindings.bindBadge( this.badgeView, feed2 );
		}
		if( ( dirtyFlags & 0x81L ) != 0 ) {
			
			this.mboundView1.setVisibility( viewModelIsEditableViewVISIBLEViewGONE );
		}
		if( ( dirtyFlags & 0xc1L ) != 0 ) {
			
			this.titleText.setVisibility( viewModelFeedIdViewVISIBLEViewGONE );
		}
		if( ( dirtyFlags & 0x89L ) != 0 ) {
			
			TextViewBindingAdapter.setText( this.statsLabel, viewModelFormattedDate );
		}
	}
	// Listener Stub Implementations
	
	@Override
	public final void onViewClicked( int sourceId, View callbackArg_0 ) {
		// localize variables for thread safety
		final BottomSheetOverFlowMenu overflowMenu = this.overflowMenu;
		final FeedItemViewModel viewModel = this.viewModel;
		// Both click cases need the menu; the view model is forwarded even when null.
		final boolean overflowMenuJavaLangObjectNull = ( overflowMenu ) != ( null );
		
		switch( sourceId ) {
			case 2: {
				
				if( overflowMenuJavaLangObjectNull ) {
					overflowMenu.onArchiveAction( viewModel );
				}
				break;
			}
			case 1: {
				
				if( overflowMenuJavaLangObjectNull ) {
					overflowMenu.onEditContent( viewModel );
				}
			}
		}
	}
}

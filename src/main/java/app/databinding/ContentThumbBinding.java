/*
 * Binds a promoted channel card to a thumbnail layout. The constructor maps eight views, wires two
 * click listeners and calls invalidateAll to schedule the first full pass. setContent,
 * setPresenter and property changes on the observed content set bits in dirtyFlags.
 * executeBindings then clears those bits under the object lock and refreshes only the views whose
 * masks match. Clicks come back through onViewClicked, which picks the presenter or the content by
 * listener id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.hhe.android.googleplay.R;

import app.feed.channel.PromotedChannelCard;
import app.feed.cards.ChannelCardModel;
import app.feed.click.FeedCardClickHandler;
import app.ui.listeners.ClickListener;

public class ContentThumbBinding extends ProgressItemBinding implements ClickListener.ClickCallback {
	
	public static final ViewDataBinding.IncludedLayouts includes = null;
	
	/**
	 * Views with ids but no binding expressions; mapBindings puts the image overlay at index 6 and
	 * the loading view at index 7.
	 */
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	
	static {
		viewsWithIds.put( R.id.imageoverlay, 6 );
		viewsWithIds.put( R.id.loading, 7 );
	}
	
	public final View.OnClickListener clickListener;
	public final View.OnClickListener followListener;
	public final CardView cardView;
	public final RelativeLayout overlayLayout;
	
	/**
	 * Bits: 0x1 content replaced, 0x2 presenter replaced, 0x4/0x8/0x10 single content properties,
	 * 0x20 full invalidation.
	 */
	public long dirtyFlags = -1;
	
	public ContentThumbBinding( DataBindingComponent bindingComponent, View root ) {
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 8, includes, viewsWithIds ) );
	}
	
	public ContentThumbBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
		// Local field count 1 gives the one observer slot that setContent uses for the content.
		super( bindingComponent, root, 1, ( ImageView ) bindings[2], ( TextView ) bindings[4],
				( ImageView ) bindings[3], ( TextView ) bindings[5], ( ImageView ) bindings[6],
				( ProgressBar ) bindings[7] );
		this.thumbnailImage.setTag( null );
		this.titleText.setTag( null );
		this.statusIcon.setTag( null );
		this.subtitleText.setTag( null );
		this.cardView = ( CardView ) bindings[0];
		this.cardView.setTag( null );
		this.overlayLayout = ( RelativeLayout ) bindings[1];
		this.overlayLayout.setTag( null );
		setRootTag( root );
		// listeners
		clickListener = new ClickListener( this, 1 );
		followListener = new ClickListener( this, 2 );
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized( this ) {
			// Assigning instead of OR-ing is enough, because every mask in executeBindings
			// includes 0x20.
			dirtyFlags = 0x20L;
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
		if( 26 == variableId ) {
			setPresenter( ( FeedCardClickHandler ) variable );
		} else if( 50 == variableId ) {
			setContent( ( PromotedChannelCard ) variable );
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setPresenter( FeedCardClickHandler presenter ) {
		// No mask in executeBindings includes 0x2, so the presenter is only read when a click
		// happens.
		this.viewModel = presenter;
		synchronized( this ) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged( 26 );
		super.requestRebind();
	}
	
	public void setContent( PromotedChannelCard content ) {
		// Slot 0 moves the observer to the new content, so its later changes reach onFieldChange
		// with localFieldId 0.
		updateRegistration( 0, content );
		this.trackModel = content;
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
				return onChangeChannel( ( PromotedChannelCard ) object, fieldId );
		}
		return false;
	}
	
	public final boolean onChangeChannel( PromotedChannelCard channel, int fieldId ) {
		// Field 0 marks the whole content as replaced. Field 81 sets the bit used only for the
		// follow icon, 184 the title bit and 82 the follower-text bit. Other ids return false.
		if( fieldId == 0 ) {
			synchronized( this ) {
				dirtyFlags |= 0x1L;
			}
			return true;
		} else if( fieldId == 81 ) {
			synchronized( this ) {
				dirtyFlags |= 0x4L;
			}
			return true;
		} else if( fieldId == 184 ) {
			synchronized( this ) {
				dirtyFlags |= 0x8L;
			}
			return true;
		} else if( fieldId == 82 ) {
			synchronized( this ) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized( this ) {
			// Copy and clear under the lock, so a change arriving mid-pass sets fresh bits for the
			// next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean contentIsFollowing = false;
		String contentTitle = null;
		final PromotedChannelCard content = this.trackModel;
		int contentFollowerCount = 0;
		
		// Example: a title change leaves 0x8. That ANDed with 0x29 is nonzero, so the title is
		// read, while 0x25 and 0x31 give zero, so only the title text is set.
		if( ( dirtyFlags & 0x3dL ) != 0 ) {
			
			if( ( dirtyFlags & 0x29L ) != 0 ) {
				
				if( content != null ) {
					// read content.title
					contentTitle = content.getTitle();
				}
			}
			if( ( dirtyFlags & 0x25L ) != 0 ) {
				
				if( content != null ) {
					// read content.isFollowing
					contentIsFollowing = content.isFollowing();
				}
			}
			if( ( dirtyFlags & 0x31L ) != 0 ) {
				
				if( content != null ) {
					// read content.followerCount
					contentFollowerCount = content.getFollowerCount();
				}
			}
		}
		if( ( dirtyFlags & 0x21L ) != 0 ) {
			
			ChannelCardModel.bindBackground( this.thumbnailImage, this.playIcon, this.progressBar, content );
		}
		if( ( dirtyFlags & 0x29L ) != 0 ) {
			
			TextViewBindingAdapter.setText( this.titleText, contentTitle );
		}
		if( ( dirtyFlags & 0x20L ) != 0 ) {
			
			// Only a full invalidation attaches the listeners.
			this.statusIcon.setOnClickListener( followListener );
			this.overlayLayout.setOnClickListener( clickListener );
		}
		if( ( dirtyFlags & 0x25L ) != 0 ) {
			
			PromotedChannelCard.setFollowIcon( this.statusIcon, contentIsFollowing );
		}
		if( ( dirtyFlags & 0x31L ) != 0 ) {
			
			PromotedChannelCard.setFollowerText( this.subtitleText, contentFollowerCount );
		}
	}
	// Listener Stub Implementations
	
	@Override
	public final void onViewClicked( int sourceId, View callbackArg_0 ) {
		// localize variables for thread safety
		final FeedCardClickHandler presenter = this.viewModel;
		final PromotedChannelCard content = this.trackModel;
		// The fields are copied once so the null check and the call see the same objects.
		final boolean presenterJavaLangObjectNull = ( presenter ) != ( null );
		final boolean contentJavaLangObjectNull = ( content ) != ( null );
		
		switch( sourceId ) {
			case 2: {
				
				if( presenterJavaLangObjectNull ) {
					// Only the presenter is checked; content may be passed as null.
					presenter.toggleFollow( statusIcon, content );
				}
				break;
			}
			case 1: {
				
				if( contentJavaLangObjectNull ) {
					content.openChannel( callbackArg_0, content );
				}
			}
		}
	}
}

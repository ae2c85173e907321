/*
 * Binds a video player layout with no variables: a relative-layout root holding a YouTube player
 * view. Construction maps the two views, clears the root's tag and schedules a pass, and
 * executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.weldatra.hhe.android.googleplay.R;

public class VideoPlayerBinding extends YouTubePlayerBinding {
	
	public static final ViewDataBinding.IncludedLayouts includes = null;
	
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	
	static {
		// The player has an id but no binding tag, so mapBindings puts it at index 1; the tagged
		// root is index 0.
		viewsWithIds.put( R.id.player, 1 );
	}
	
	/**
	 * Bit 0x1 marks a full invalidation, the only state tracked.
	 */
	public long dirtyFlags = -1;
	
	public VideoPlayerBinding( DataBindingComponent bindingComponent, View root ) {
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 2, includes, viewsWithIds ) );
	}
	
	public VideoPlayerBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
		// Zero observable fields, since no variables are bound.
		super( bindingComponent, root, 0, ( RelativeLayout ) bindings[0], ( YouTubePlayerView ) bindings[1] );
		this.playerContainer.setTag( null );
		setRootTag( root );
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized( this ) {
			dirtyFlags = 0x1L;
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
		// Reports every id as set though nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}
	
	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
		return false;
	}
	
	@Override
	public void executeBindings() {
		synchronized( this ) {
			// Only clears the flag; no view is updated.
			this.dirtyFlags = 0;
		}
	}
}

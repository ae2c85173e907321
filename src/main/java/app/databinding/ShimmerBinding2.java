/*
 * Binds a shimmer placeholder layout with no variables. Only the root shimmer container and its
 * image are mapped, and a binding pass does nothing but clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.weldatra.hhe.android.googleplay.R;

public class ShimmerBinding2 extends ShimmerBinding4 {
	
	public static final ViewDataBinding.IncludedLayouts includes = null;
	
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	
	static {
		// The image has an id but no binding tag, so mapBindings places it at index 1; the root is
		// index 0.
		viewsWithIds.put( R.id.shimmerimage, 1 );
	}
	
	/**
	 * Bit 0x1 marks a full invalidation, the only state this binding tracks.
	 */
	public long dirtyFlags = -1;
	
	public ShimmerBinding2( DataBindingComponent bindingComponent, View root ) {
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 2, includes, viewsWithIds ) );
	}
	
	public ShimmerBinding2( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
		// Zero observable fields, since no variables are bound.
		super( bindingComponent, root, 0, ( ShimmerFrameLayout ) bindings[0], ( ImageView ) bindings[1] );
		this.shimmerLayout.setTag( null );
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
			// Only clears the flag; no view needs updating.
			this.dirtyFlags = 0;
		}
	}
}

/*
 * Binds a layout whose only view is the root toolbar, with no variables. Construction maps that
 * one view, clears its tag and schedules a pass, and the pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBinding2 extends ToolbarBinding {
	
	public static final ViewDataBinding.IncludedLayouts includes = null;
	
	/**
	 * Null because no view needs an id lookup; the toolbar is found by its binding tag at index 0.
	 */
	public static final SparseIntArray viewsWithIds = null;
	
	/**
	 * Bit 0x1 marks a full invalidation, the only state tracked.
	 */
	public long dirtyFlags = -1;
	
	public ToolbarBinding2( DataBindingComponent bindingComponent, View root ) {
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 1, includes, viewsWithIds ) );
	}
	
	public ToolbarBinding2( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
		// Zero observable fields, since no variables are bound.
		super( bindingComponent, root, 0, ( Toolbar ) bindings[0] );
		this.toolbar.setTag( null );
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
			// Only clears the flag; there is nothing to bind.
			this.dirtyFlags = 0;
		}
	}
}

/*
 * Abstract data binding base for a profile header: a container with an included attribution
 * section layout. An attribution section model and an action listener serve as variables for a
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.profile.ActionListener;
import app.profile.cards.AttributionSection;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {

	public final LinearLayout container;
	public final AttributionSectionBinding headerInclude;
	public AttributionSection profileItem;
	public ActionListener stateModel;

	public ProfileHeaderBinding3(Object component, View root, int localFieldCount, LinearLayout container, AttributionSectionBinding headerInclude) {
		super(component, root, localFieldCount);
		this.container = container;
		this.headerInclude = headerInclude;
	}
}

/*
 * Abstract data binding base for a profile footer: a container with an included multi-state
 * layout. An attribution section and a see-all click handler serve as variables for a subclass to
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.feed.click.SeeAllClickHandler;
import app.profile.cards.AttributionSection;

public abstract class ProfileFooterBinding extends ViewDataBinding {

	public final LinearLayout container;
	public final MultiStateBinding3 footerInclude;
	public AttributionSection profileItem;
	public SeeAllClickHandler cardPresenter;

	public ProfileFooterBinding(Object component, View root, int localFieldCount, LinearLayout container, MultiStateBinding3 footerInclude) {
		super(component, root, localFieldCount);
		this.container = container;
		this.footerInclude = footerInclude;
	}
}

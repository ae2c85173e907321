/*
 * Hilt entry point installed in the fragment component that exposes member injection for
 * BaseContentListFragment. BaseHiltFragment casts its generated component to this type to inject
 * itself.
 */
package app.ui.widget.inject;

import com.weldatra.advodroid.ui.base.BaseContentListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BaseContentListFragment.class)
@GeneratedEntryPoint
public interface ContentListFragmentEntryPoint {
    void injectMembers(BaseContentListFragment baseContentListFragment);
}

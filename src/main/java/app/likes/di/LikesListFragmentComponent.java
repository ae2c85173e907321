/*
 * Hilt entry point installed in the fragment component. Its inject method fills the fields of a
 * LikesListFragment, and HiltLikesListFragment calls it through its generated component.
 */
package app.likes.di;

import com.weldatra.advodroid.contentlists.fragment.LikesListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LikesListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LikesListFragmentComponent {
    void inject(LikesListFragment fragmentView);

}

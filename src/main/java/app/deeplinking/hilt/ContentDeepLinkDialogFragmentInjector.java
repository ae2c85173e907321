/*
 * Declares the Hilt entry point installed in the fragment component. HiltDialogFragmentBase casts
 * its component to this interface and calls inject to fill a ContentDeepLinkDialogFragment's
 * fields.
 */
package app.deeplinking.hilt;

import com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ContentDeepLinkDialogFragment.class
)
public interface ContentDeepLinkDialogFragmentInjector {
  void inject(ContentDeepLinkDialogFragment contentDeepLinkDialogFragment);
}

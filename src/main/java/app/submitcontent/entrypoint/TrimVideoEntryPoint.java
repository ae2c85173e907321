/*
 * Hilt entry point in the fragment component; its one method lets the generated component inject
 * the fields of a TrimVideoFragment, the class recorded as its originating element.
 */
package app.submitcontent.entrypoint;

import com.weldatra.advodroid.submitcontent.crop.TrimVideoFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
        topLevelClass = TrimVideoFragment.class
)
public interface TrimVideoEntryPoint {
    void injectTrimVideoFragment(TrimVideoFragment trimVideoFragment);
}

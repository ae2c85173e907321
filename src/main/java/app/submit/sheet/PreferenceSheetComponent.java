/*
 * Hilt entry point installed in the fragment component, exposing a method that field-injects a
 * SubmitPreferenceBottomSheet; a call sets the sheet's programDataCacheManager as the matching
 * members injector does.
 */
package app.submit.sheet;

import com.weldatra.advodroid.submitcontent.submitprefrences.SubmitPreferenceBottomSheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubmitPreferenceBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PreferenceSheetComponent {
   void inject(SubmitPreferenceBottomSheet injectable);
}

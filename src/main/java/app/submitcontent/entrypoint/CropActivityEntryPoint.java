/*
 * Hilt entry point in the activity component; its one method lets the generated component inject
 * the fields of a CropFragmentActivity, the class recorded as its originating element.
 */
package app.submitcontent.entrypoint;

import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
        topLevelClass = CropFragmentActivity.class
)
public interface CropActivityEntryPoint {
    void injectCropFragmentActivity(CropFragmentActivity cropFragmentActivity);
}

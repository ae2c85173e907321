/*
 * Declares the fragment-component method that injects BottomSheetShareDialog.
 * ShareDialogFragmentBase casts its component to this interface and calls the method once, on
 * first attach.
 */
package app.share.sheet;

import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottomSheetShareDialog.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface BottomSheetShareDialogEntryPoint {
  void injectShareDialog(BottomSheetShareDialog fragment);
}

/*
 * Declares the Hilt entry point, installed in the fragment component, that injects a
 * BottomSheetOverFlowMenu; BottomSheetMenuFragmentBase casts its generated component to this
 * interface.
 */
package app.share.item.menu;

import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement( topLevelClass = BottomSheetOverFlowMenu.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetMenuEntryPoint {
  void injectMenu(BottomSheetOverFlowMenu bottomSheetMenu);
}

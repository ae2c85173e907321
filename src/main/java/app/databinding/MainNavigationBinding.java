/*
 * Holds the coordinator root, the bottom navigation bar and its view pager for the main navigation
 * layout. The concrete subclass passes them in, and nothing else is bound here.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

public abstract class MainNavigationBinding extends ViewDataBinding {
   public final CoordinatorLayout coordinatorRoot;
   public final AHBottomNavigation navigationBar;
   public final AHBottomNavigationViewPager viewPager;

   public MainNavigationBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorRoot, AHBottomNavigation navigationBar, AHBottomNavigationViewPager viewPager) {
      super(bindingComponent, root, localFieldCount);
      this.coordinatorRoot = coordinatorRoot;
      this.navigationBar = navigationBar;
      this.viewPager = viewPager;
   }
}

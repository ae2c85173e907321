/*
 * Holds a shimmer layout and a placeholder image; a concrete subclass passes them in, and no
 * variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding4 extends ViewDataBinding {
   public final ShimmerFrameLayout shimmerLayout;
   public final ImageView placeholderImage;

   public ShimmerBinding4(Object bindingComponent, View root, int localFieldCount, ShimmerFrameLayout shimmerLayout, ImageView placeholderImage) {
      super(bindingComponent, root, localFieldCount);
      this.shimmerLayout = shimmerLayout;
      this.placeholderImage = placeholderImage;
   }
}

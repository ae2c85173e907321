/*
 * Holds a shimmer layout, two guidelines and six placeholder views, plus a SubmissionStatsAdapter
 * view model that the concrete subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.submitcontent.model.SubmissionStatsAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {
   public final Guideline guidelineStart;
   public final View placeholderOne;
   public final Guideline guidelineEnd;
   public final View placeholderSix;
   public final ShimmerFrameLayout shimmerLayout;
   public final View placeholderThree;
   public final View placeholderTwo;
   public final View placeholderFour;
   public final View placeholderFive;
   public SubmissionStatsAdapter viewModel;

   /**
    * The six placeholder views arrive after the guidelines and shimmer layout, in order one to
    * six.
    */
   public ShimmerPlaceholderBinding(Object bindingComponent, View root, int localFieldCount, Guideline guidelineStart, Guideline guidelineEnd, ShimmerFrameLayout shimmerLayout, View placeholderOne, View placeholderTwo, View placeholderThree, View placeholderFour, View placeholderFive, View placeholderSix) {
      super(bindingComponent, root, localFieldCount);
      this.guidelineStart = guidelineStart;
      this.guidelineEnd = guidelineEnd;
      this.shimmerLayout = shimmerLayout;
      this.placeholderOne = placeholderOne;
      this.placeholderTwo = placeholderTwo;
      this.placeholderThree = placeholderThree;
      this.placeholderFour = placeholderFour;
      this.placeholderFive = placeholderFive;
      this.placeholderSix = placeholderSix;
   }

   public abstract void setViewModel(SubmissionStatsAdapter viewModel);
}

/*
 * Abstract binding with a single titled text view and two variables, a count and a stats model,
 * held as public fields without setters; the constructor stores only the view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel;
import com.weldatra.advodroid.ui.common.TitledTextView;

public abstract class SubmissionStatsBinding2 extends ViewDataBinding {
  public final TitledTextView titledText;

  /**
   * As an int, it reads 0 until a value is assigned.
   */
  public int mStatCount;

  public SubmissionStatsCardDataModel mStats;

  public SubmissionStatsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TitledTextView titledText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titledText = titledText;
  }
}

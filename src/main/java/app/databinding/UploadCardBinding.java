/*
 * Holds an upload card's views, made up of root and content LinearLayouts, an SCMultiStateView and
 * a thumbnail. It also holds the UploadContentShortListCardModel set through the abstract
 * setCardModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel;

public abstract class UploadCardBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final LinearLayout contentLayout;
  public final SCMultiStateView stateView;
  public final ImageView thumbnail;
  /**
   * Null until assigned, and writing the field directly does not run setCardModel.
   */
  public UploadContentShortListCardModel cardModel;
  /**
   * rootLayout and contentLayout share a type, so swapping them still compiles but attaches the
   * wrong layouts.
   */
  public UploadCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout contentLayout, SCMultiStateView stateView,
      ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.stateView = stateView;
    this.thumbnail = thumbnail;
  }

  public abstract void setCardModel(UploadContentShortListCardModel cardModel);
}

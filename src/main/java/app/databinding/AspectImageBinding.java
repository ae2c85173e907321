/*
 * Holds typed references to a card layout's title, photo, badge and caption views, plus the
 * IntroItem the layout shows, for a concrete ViewDataBinding subclass to fill in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.AspectRatioImageView;

import app.assistant.cards.IntroItem;

public abstract class AspectImageBinding extends ViewDataBinding {
  public final TextView title;
  public final AspectRatioImageView photo;
  public final ImageView badge;
  public final TextView caption;
  /**
   * Unlike the final view fields, this is a plain public field that starts as null, and no setter
   * is declared here.
   */
  public IntroItem imageModel;
  public AspectImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, AspectRatioImageView photo, ImageView badge, TextView caption) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.photo = photo;
    this.badge = badge;
    this.caption = caption;
  }
}

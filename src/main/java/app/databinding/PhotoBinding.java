/*
 * Holds a single PhotoView, an image view that supports zooming, and a bindable FeedItemHolder
 * model that the layout's expressions read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feedbinding.FeedItemHolder;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBinding extends ViewDataBinding {

  @NonNull
  public final PhotoView photo;

  @Bindable
  public FeedItemHolder mPhotoModel;

  public PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }
}

package ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.glide.GlideImageLoader;

import k.a.a.b.e_2;

public class ImageBindingAdapters {
  public static void bindImageUrl(ImageView view, String url) {
                // Only a URL that passes e_2.t is loaded. Otherwise the view is hidden, not left
                // showing an old image.
                if (e_2.t(url)) {
      GlideImageLoader.buildUrlRequest(view.getContext(), url)
              .e1()
              .E0(view);
    } else {
      view.setVisibility(View.GONE);
    }
  }
}

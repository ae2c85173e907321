package ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.glide.GlideImageLoader;

import org.apache.commons.lang3.StringUtils;

public class ImageBindingAdapters {
  public static void bindImageUrl(ImageView view, String url) {
                // Only a URL that passes StringUtils.isNotBlank is loaded. Otherwise the view is hidden, not left
                // showing an old image.
                if (StringUtils.isNotBlank(url)) {
      view.setVisibility(View.VISIBLE);
      GlideImageLoader.buildUrlRequest(view.getContext(), url)
              .fitCenter()
              .into(view);
    } else {
      view.setVisibility(View.GONE);
    }
  }
}

/*
 * Loads a sticker thumbnail into an ImageView with Glide, scaled with CenterInside, and falls back
 * to a not-supported placeholder.
 */
package app.sticker

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.weldatra.advodroid.mediaPicker.R
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import com.bumptech.glide.load.resource.bitmap.CenterInside

object StickerImageLoader {
    @JvmStatic
    fun loadThumbnail(view: ImageView, model: StickerModel?) {
        val thumbUrl = model?.attributes?.thumbnail?.url
        if (thumbUrl != null) {
            // Clears any earlier request and drawable first, so a reused view does not show the
            // old image while the new one loads.
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
            Glide.with(view)
                .load(thumbUrl)
                .transform(CenterInside())
                .error(R.drawable.ic_image_not_supported)
                .into(view)
        } else {
            // A missing model, attributes, thumbnail or URL loads the placeholder directly.
            Glide.with(view)
                .load(R.drawable.ic_image_not_supported)
                .transform(CenterInside())
                .into(view)
        }
    }
}

/*
 * Loads a feed card's background image into an ImageView with Glide and shows a progress bar while
 * it loads. bindBackground first clears any earlier request on the view. It then either starts a
 * load, whose listener hides the spinner on completion, or hides both views when the URL is blank
 * or fails NetworkUtils.isValidUrl.
 */
package app.feed.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.weldatra.hhe.android.googleplay.R
import app.glide.GlideImageLoader
import app.glide.NotifyingImageListener
import app.programs.NetworkUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import org.apache.commons.lang3.StringUtils

open class BackgroundImageCard : FeedCard() {

    companion object {

        @JvmStatic
        fun bindBackground(backGroundImageView: ImageView,
                           progressBar: ProgressBar,
                           model: FeedCard) {

            val context = backGroundImageView.context
            // Cancels any load still bound to this view, so a recycled view cannot later show
            // another card's image.
            Glide.with(backGroundImageView).clear(backGroundImageView)
            progressBar.visibility = View.VISIBLE
            backGroundImageView.visibility = View.VISIBLE

            if (StringUtils.isNotBlank(model.feed.backgroundImageUrl) && NetworkUtils.isValidUrl(model.feed.backgroundImageUrl)) {
                // Placeholder and fallback both use the overlay color, and only the transformed
                // resource is cached on disk.
                val options: RequestOptions = RequestOptions()
                    .placeholder(R.color.article_card_overlay)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fallback(R.color.article_card_overlay)

                GlideImageLoader.loadWithOptions(context,
                    options,
                    model.feed.backgroundImageUrl,
                    backGroundImageView,
                    BackgroundImageTarget(progressBar, backGroundImageView))

            }else{
                progressBar.visibility = View.GONE
                backGroundImageView.visibility = View.GONE
            }
        }

        /**
         * Holds the progress bar so the spinner shown before the load can be hidden once the
         * request finishes.
         */
        internal class BackgroundImageTarget(private val progressBar: ProgressBar,
                                             private val imageView: ImageView) : NotifyingImageListener<Drawable>() {

            override fun notifyRequestComplete() {
                progressBar.visibility = View.GONE
                imageView.setImageResource(R.color.white)
            }
        }

    }

}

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
import d.e.a.d.p.j_2
import d.e.a.h.h_2
import k.a.a.b.e_2

open class BackgroundImageCard : FeedCard() {

    companion object {

        @JvmStatic
        fun bindBackground(backGroundImageView: ImageView,
                           progressBar: ProgressBar,
                           model: FeedCard) {

            val context = backGroundImageView.context
            // Clearing the old request first keeps a recycled view from showing, or later
            // receiving, an image loaded for a previous card.
            Glide.with(backGroundImageView).clear(backGroundImageView)
            // The spinner is shown until the listener reports that the request has finished.
            progressBar.visibility = View.VISIBLE
            backGroundImageView.visibility = View.VISIBLE

            // The image loads only when the URL is non-blank and a valid URL; otherwise the image
            // and the spinner are hidden.
            if (e_2.t(model.mFeedItem.backgroundImageUrl) && NetworkUtils.isValidUrl(model.mFeedItem.backgroundImageUrl)) {
                val options: h_2 = h_2()
                    .b0(R.color.article_card_overlay)
                    .r()
                    .m(j_2.d_4)
                    .q(R.color.article_card_overlay)

                GlideImageLoader.loadWithOptions(context,
                    options,
                    model.mFeedItem.backgroundImageUrl,
                    backGroundImageView,
                    BackgroundImageTarget(progressBar, backGroundImageView))

            }else{
                // Both views are hidden, so the card takes no space for a missing background.
                progressBar.visibility = View.GONE
                backGroundImageView.visibility = View.GONE
            }
        }

        internal class BackgroundImageTarget(private val progressBar: ProgressBar,
                                             private val imageView: ImageView) : NotifyingImageListener<Drawable>() {

            /**
             * This runs once the request ends, whatever the outcome, and hides the progress bar.
             */
            override fun notifyRequestComplete() {
                progressBar.visibility = View.GONE
                imageView.setImageResource(R.color.white)
            }
        }

    }

}

package app.target

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.Request

/**
 * Target that only reports a fixed size and hands the loaded drawable to onDrawableLoaded;
 * lifecycle callbacks are ignored and no request is ever kept.
 */
abstract class DrawableTarget(private val width: Int, private val height: Int)
	: Target<Drawable> {

	override fun onLoadStarted(drawable: Drawable?) {
		//do nothing
	}

	override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onDrawableLoaded(resource)

	override fun onLoadCleared(drawable: Drawable?) {
		//do nothing
	}

	/**
	 * Answers the size query straight away with the width and height given to the constructor.
	 */
	override fun getSize(cb: SizeReadyCallback) = cb.onSizeReady(width, height)

	override fun onStart() {
		//do nothing
	}

	override fun onStop() {
		//do nothing
	}

	override fun removeCallback(cb: SizeReadyCallback) {
		//do nothing
	}

	override fun setRequest(request: Request?) = Unit

	/**
	 * Always null, since setRequest() keeps nothing, so no earlier request is found to reuse or clear.
	 */
	override fun getRequest(): Request? = null

	override fun onDestroy() {
		//do nothing
	}


	abstract fun onDrawableLoaded(drawable: Drawable)
}

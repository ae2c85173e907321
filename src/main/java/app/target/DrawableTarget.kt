package app.target

import android.graphics.drawable.Drawable

import d.e.a.h.l.j_2
import d.e.a.h.l.k_2
import d.e.a.h.m.d_2

/**
 * Target that only reports a fixed size and hands the loaded drawable to onDrawableLoaded;
 * lifecycle callbacks are ignored and no request is ever kept.
 */
abstract class DrawableTarget(private val width: Int, private val height: Int)
	: k_2<Drawable> {

	override fun onLoadStarted(drawable: Drawable?) {
		//do nothing
	}

	override fun b(resource: Drawable, transition: d_2<in Drawable>?) = onDrawableLoaded(resource)

	override fun onLoadCleared(drawable: Drawable?) {
		//do nothing
	}

	/**
	 * Answers the size query straight away with the width and height given to the constructor.
	 */
	override fun f(cb: j_2) = cb.e(width, height)

	override fun onStart() {
		//do nothing
	}

	override fun onStop() {
		//do nothing
	}

	override fun a(cb: j_2) {
		//do nothing
	}

	override fun c(request: d.e.a.h.d_2?) = Unit

	/**
	 * Always null, since c() keeps nothing, so no earlier request is found to reuse or clear.
	 */
	override fun getRequest(): d.e.a.h.d_2? = null

	override fun onDestroy() {
		//do nothing
	}


	abstract fun onDrawableLoaded(drawable: Drawable)
}

/*
 * An image view that toggles between liked and unliked drawables on click, with an optional
 * rotate-then-scale animation. init sets defaults, and layout attributes then override them, but
 * attributes and click handling are skipped in the layout editor. A click goes through
 * onButtonClick, which ignores taps while animating, and then to toggleLike, which notifies the
 * listener with the new value before setLike applies it. setLike shows the image either directly
 * or through animateLike, depending on the per-direction animate flag.
 */
package com.weldatra.advodroid.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.ui.colors.UiUtils
import com.weldatra.advodroid.R.styleable
import com.weldatra.hhe.android.googleplay.R
import timber.log.Timber

class LikeButton : AppCompatImageView {

    interface OnButtonClickedListener {
        fun onButtonClicked(button: LikeButton, liked: Boolean)
    }

    /**
     * Pixel size forced in onMeasure, set to 48dp both in init and in readAttributes.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var padding: Int = 0
    private var liked: Boolean = false
    private var animateOnLike: Boolean = false
    private var animateOnUnlike: Boolean = false
    private var likedResId: Int = 0
    private var unlikedResId: Int = 0
    private var likeColor: Int = 0
    private var animationDuration: Int = 0
    private var rotationAngle: Float = 0.toFloat()
    private var scaleDuration: Int = 0
    /**
     * Re-entry guard: a setLike call made while an image is being applied only records the new
     * value.
     */
    private var updatingLike: Boolean = false
    private var animating: Boolean = false

    private var unlikedDrawable: Drawable? = null
    private var onButtonClickedListener: OnButtonClickedListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun obtainAttributes(context: Context, attrs: AttributeSet, attrIds: IntArray): TypedArray {
        return context.obtainStyledAttributes(attrs, attrIds, 0, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        width = UiUtils.dpToPx(48f, context)
        height = UiUtils.dpToPx(48f, context)
        padding = UiUtils.dpToPx(14f, context)
        liked = false
        animateOnLike = true
        animateOnUnlike = false
        likedResId = R.drawable.like_black
        unlikedResId = R.drawable.heart
        animationDuration = 400
        rotationAngle = 360f
        scaleDuration = 300
        likeColor = R.color.black

        unlikedDrawable = ContextCompat.getDrawable(context, R.drawable.heart)

        // Attributes and the click listener are applied only outside the layout editor.
        if (!isInEditMode) {
            attrs?.let { readAttributes(context, it) }
            setOnClickListener { onButtonClick(this, it) }
        }

        if (liked) {
            setImageResource(likedResId)
        } else {
            setImageDrawable(unlikedDrawable)
        }

        setPadding(padding, padding, padding, padding)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val attrIds = styleable.LikeButton
        val ta = obtainAttributes(context, attrs, attrIds)
        try {
            width = UiUtils.dpToPx(48f, context)
            height = UiUtils.dpToPx(48f, context)
            animateOnLike = ta.getBoolean(0, animateOnLike)
            animateOnUnlike = ta.getBoolean(1, animateOnUnlike)
            // Index 5 is the padding in dp, defaulting to 14.
            padding = UiUtils.dpToPx(ta.getFloat(5, 14f), context)

            // Both drawable ids must be present. If either is missing, both keep their defaults
            // and an error is logged.
            if (ta.getResourceId(4, 0) != 0
                && ta.getResourceId(6, 0) != 0) {
                likedResId = ta.getResourceId(4, R.drawable.like_black)
                unlikedResId = ta.getResourceId(6, R.drawable.heart)
                unlikedDrawable = ContextCompat.getDrawable(context, unlikedResId)
            } else {
                Timber.e("No styleable resource specified")
            }
            // Indexes 9, 8 and 2 give the rotation duration, the angle and the scale duration. Any
            // that are absent keep the values from init.
            animationDuration = ta.getInt(9, animationDuration)
            rotationAngle = ta.getFloat(8, rotationAngle)
            scaleDuration = ta.getInt(2, scaleDuration)
        } finally {
            ta.recycle()
        }
    }

    val isLiked: Boolean get() {
        return liked
    }

    fun toggleLike() {
        // The listener receives the value about to be applied, before setLike runs.
        onButtonClickedListener?.onButtonClicked(this, !liked)
        setLike(!liked)
    }

    private fun applyLikeState(like: Boolean) {
        if (like) {
            if (animateOnLike) {
                animateLike(like)
            } else {
                super.setImageResource(likedResId)
            }
        } else {
            if (animateOnUnlike) {
                animateLike(like)
            } else {
                super.setImageDrawable(unlikedDrawable)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setLike(liked: Boolean) {
        // Does nothing when the value is unchanged.
        if (this.liked != liked) {
            this.liked = liked
            if (updatingLike) {
                return
            }
            updatingLike = true
            applyLikeState(liked)
            updatingLike = false
        }
    }

    fun setLikeResourceColor(color: Int) {
        likeColor = color
        // mutate keeps the tint from altering the shared state of other drawables loaded from the
        // same resource.
        unlikedDrawable?.let { UiUtils.tintDrawable(it.mutate(), likeColor) }
    }

    fun setOnButtonClickedListener(onButtonClickedListener: OnButtonClickedListener?) {
        this.onButtonClickedListener = onButtonClickedListener
    }

    /**
     * Overrides the animate flag for the target direction for this call only, then restores it.
     * For example, setLike(true, false) shows the liked image at once even if animateOnLike is
     * true.
     */
    fun setLike(liked: Boolean, withAnimation: Boolean) {
        val initialAnimation: Boolean
        if (liked) {
            initialAnimation = this.animateOnLike
            this.animateOnLike = withAnimation
            setLike(liked)
            this.animateOnLike = initialAnimation
        } else {
            initialAnimation = this.animateOnUnlike
            this.animateOnUnlike = withAnimation
            setLike(liked)
            this.animateOnUnlike = initialAnimation
        }
    }

    private fun animateLike(liked: Boolean) {
        animating = true

        // Liking spins by +rotationAngle and starts the scale at 0.2, while unliking spins the
        // other way and starts at 1.3. Both scale back to 1.
        val rotation = if (liked) {
            rotationAngle
        } else {
            -rotationAngle
        }
        val scale = if (liked) {
            0.2f
        } else {
            1.3f
        }

        val set = AnimatorSet()
        val rotationAnim = ObjectAnimator.ofFloat(this, "rotation", 0f, rotation)
        rotationAnim.duration = animationDuration.toLong()
        rotationAnim.interpolator = accelerateInterpolator

        val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", scale, 1f)
        scaleXAnim.duration = scaleDuration.toLong()
        scaleXAnim.interpolator = overshootInterpolator

        val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", scale, 1f)
        scaleYAnim.duration = scaleDuration.toLong()
        scaleYAnim.interpolator = overshootInterpolator
        // The image is swapped when the scale phase starts, after the rotation, using the liked
        // field's value at that moment.
        scaleYAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (this@LikeButton.liked) {
                    setImageResource(likedResId)
                } else {
                    setImageDrawable(unlikedDrawable)
                }
            }
        })

        set.play(rotationAnim)
        // Scaling starts once the rotation finishes, so with the defaults the whole effect takes
        // 400 + 300 = 700 ms.
        set.play(scaleXAnim).with(scaleYAnim).after(rotationAnim)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clearing the flag lets onButtonClick accept taps again.
                animating = false
            }
        })
        set.start()
    }

    companion object {
        /**
         * A single pair of interpolators is shared by every instance.
         */
        private val accelerateInterpolator = AccelerateInterpolator()
        private val overshootInterpolator = OvershootInterpolator(4f)

        private fun onButtonClick(button: LikeButton, view: View) {
            if (button.animating) {
                return
            }
            button.toggleLike()
        }
    }
}

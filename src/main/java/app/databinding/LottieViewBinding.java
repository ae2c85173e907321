/*
 * Abstract binding base that holds the layout's LottieAnimationView, passed in by a subclass
 * constructor along with the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

public abstract class LottieViewBinding extends androidx.databinding.ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView animation;

    public LottieViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animation = animation;
    }
}

/*
 * Abstract base for an app bar binding that keeps the app bar, logo, toolbar and title views
 * handed over by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView logoImage;

    public final Toolbar toolbar;

    public final TextView titleText;

    /**
     * localFieldCount is passed on to ViewDataBinding, which sizes its table of observed objects
     * from it.
     */
    public AppBarBinding(Object bindingComponent, View root , int localFieldCount, AppBarLayout appBar, ImageView logoImage, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.appBar =  appBar;
        this.logoImage =  logoImage;
        this.toolbar =  toolbar;
        this.titleText =  titleText;
    }

}

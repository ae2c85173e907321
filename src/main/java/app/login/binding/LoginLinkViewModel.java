/*
 * Backs a login link: color, highlighted and enabled are observable for binding. onLinkClick opens
 * either the link's url as a deep link or a fallback login screen, then finishes the hosting
 * activity. bindLinkColor takes the login primary color at full strength when highlighted and at
 * alpha 0.2 otherwise.
 */
package app.login.binding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.login.template.AuthTemplateResolver;
import app.programs.NetworkUtils;
import app.ui.colors.ColorUtils;
import org.apache.commons.lang3.StringUtils;

public class LoginLinkViewModel extends BaseObservable {

    public String url;
    public int color;
    public boolean highlighted;
    public boolean enabled;


    public LoginLinkViewModel(int color) {
        this.color = color;
    }

    /**
     * Returns this, so the url can be chained right after the constructor.
     */
    public LoginLinkViewModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(27);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(66);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyPropertyChanged(90);
    }

    /**
     * Ignores clicks while disabled. A non-blank url opens through DeeplinkHandler's intent only
     * when an activity is found for the view. Otherwise the click starts the multitenant login
     * with the default flow code when multitenant is on, or else the program list.
     */
    public void onLinkClick(View v, LoginLinkViewModel vm) {
        if (!enabled) {
            return;
        }
        Activity activity = NetworkUtils.getActivity(v);

        if (StringUtils.isNotBlank(url) && activity != null) {
            Intent intent = DeeplinkHandler.createTrackingFreeIntent(activity);
            intent.setData(Uri.parse(url));
            v.getContext().startActivity(intent);
        } else {
            if(app.storage.AppPreferences.isMultitenant()) {
                v.getContext().startActivity(MultiTenantLoginActivity.createIntent(v.getContext(), AuthTemplateResolver.defaultFlowCode, ""));
            } else {
                Intent intent = new Intent(v.getContext(), ProgramListActivity.class);
                v.getContext().startActivity(intent);
            }
        }
        // When no activity was found, finish throws NullPointerException; it is caught, so the
        // click still ends normally after the fallback screen is started.
        try {
            activity.finish();
        } catch (NullPointerException e) {
            // does not need to worry about
        }
    }

    public static void bindLinkColor(TextView textView, boolean highlighted) {
        if (highlighted) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_login_primary));
        } else {
            textView.setTextColor(ColorUtils.withAlpha(ContextCompat.getColor(textView.getContext(), R.color.color_login_primary), 0.2F));
        }
    }
}

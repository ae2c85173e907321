/*
 * Holds the data-binding state of one login button (button model, description, auth input, SSO
 * text, policy URL and visibility) and provides two static helpers that style views with cached
 * landing colors. setVisible, setSsoText and setDescription call notifyPropertyChanged so that
 * bound views refresh. setButton, setAuthInput and setPolicyUrl only store the value and notify no
 * one.
 */
package app.login.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;

import app.consent.LandingAssets;
import app.programs.NetworkUtils;
import app.web.util.ActionStrings;
import app.ui.colors.UiUtils;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginButtonState extends BaseObservable {

    public ApiButtonModel button;
    public String description;
    public AuthenticationFlowResponse.Input authInput;
    public String ssoText;
    public String policyUrl;
    public boolean visible;

    /**
     * Both colors are read from LandingAssets through the button's own context: highlight becomes
     * the text color, and tertiary is the base of the state-list background that UiUtils builds.
     */
    public static void applyButtonTheme(Button button, LoginButtonState bs) {

        button.setTextColor(LandingAssets.getCacheColorHighlight(button.getContext()));
        button.setBackground(UiUtils.createStateListDrawable(LandingAssets.getCacheColorTertiary(button.getContext())));
    }

    /**
     * Takes one of three paths. When NetworkUtils.isChinaPolicyEnabled() is true, the text is set
     * as given and a click posts CallChinaPolicyDialogEvent on the default EventBus. Otherwise the
     * text is trimmed, passed through ActionStrings.decode and set as HTML.
     */
    public static void bindPolicyText(TextView tv, String text) {
        if (NetworkUtils.isChinaPolicyEnabled()) {
            tv.setText(text);
            tv.setOnClickListener(v -> {
                EventBus.getDefault().post(new CallChinaPolicyDialogEvent());
            });
        } else if (!StringUtils.isNotBlank(text)) {
            // Leaves the view untouched, so earlier text and colors stay when text fails the StringUtils.isNotBlank
            // check.
            return;
        } else {
            String cleanUp =    ActionStrings.decode(text.trim(), "initSSOTextBlob");
            NetworkUtils.setHtmlText(tv, cleanUp);
            // Text and link colors both use the highlight color, so links inside the HTML get the
            // same color as the surrounding text.
            tv.setTextColor(LandingAssets.getCacheColorHighlight(tv.getContext()));
            tv.setLinkTextColor(LandingAssets.getCacheColorHighlight(tv.getContext()));
        }
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // The int is the binding property id that bound layouts observe, so changing it breaks
        // updates for views bound to this property.
        notifyPropertyChanged(177);
    }

    public void setSsoText(String ssoText) {
        this.ssoText = ssoText;
        notifyPropertyChanged(179);
    }

    public ApiButtonModel getButton() {
        return button;
    }

    public String getDescription() {
        return description;
    }

    public AuthenticationFlowResponse.Input getAuthInput() {
        return authInput;
    }

    public String getSsoText() {
        return ssoText;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setButton(ApiButtonModel button) {
        this.button = button;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(52);
    }

    public void setAuthInput(AuthenticationFlowResponse.Input authInput) {
        this.authInput = authInput;
    }
}

/*
 * Backs one pill in the row that FlowScreenViewModel builds. It carries the pill, its zero-based
 * index, its label and two flags: selected, set on the last pill, and active, set from the default
 * selection or the current index. applyPillStyle colors a pill button and its underline from the
 * highlight color. onPillClick posts a PillNavigationEvent with the pill, index and active state.
 */
package app.login.binding;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.PillNavigationEvent;

import app.consent.LandingAssets;
import app.ui.colors.ColorUtils;

import org.greenrobot.eventbus.EventBus;

public class PillViewModel extends BaseObservable {

    public String buttonText;
    public boolean selected;
    public boolean active;
    public AuthenticationFlowResponse.Pill pill;
    public int index;

    /**
     * The text always uses the highlight color. Active pills get that color at alpha 0.15 as
     * background and inactive ones a transparent background. The underline always gets the
     * highlight at alpha 0x4c.
     */
    static public void applyPillStyle(Button pill, boolean active, View underline) {
        pill.setTextColor(LandingAssets.getCacheColorHighlight(pill.getContext()));
        if (active) {
            pill.setBackgroundColor(ColorUtils.withAlpha(LandingAssets.getCacheColorHighlight(pill.getContext()), (float) 0.15));
        } else {
            pill.setBackgroundColor(Color.TRANSPARENT);
        }
        underline.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(LandingAssets.getCacheColorHighlight(pill.getContext()), 0x4c));
    }

    public PillViewModel() {
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isActive() {
        return active;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(27);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(63);
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyPropertyChanged(109);
    }

    public void setPill(AuthenticationFlowResponse.Pill pill) {
        this.pill = pill;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /*
        Posts a navigation event for the clicked pill with its index and active state
    */
    public void onPillClick(PillViewModel model) {
        // Reads the model argument rather than this instance, so the event describes whichever
        // pill model the binding passes in.
        EventBus.getDefault().post(new PillNavigationEvent(model.pill, model.index, model.active));
    }
}

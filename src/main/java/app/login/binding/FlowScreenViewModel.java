/*
 * Holds the data of one authentication flow screen and supplies static binding adapters that fill
 * and style its views: the image or background from LandingAssets, the guest button from the
 * subtitle, and a row of pills. bindPills either rebuilds every pill through addPillViews or, when
 * the child count already matches, only flips each pill's active flag. Both paths work through the
 * static pillViews list they share. onButtonPressed turns a button press into an EventBus event
 * chosen by the button's type; the submission case reads flow, so flow must be set before such a
 * button is pressed.
 */
package app.login.binding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.LandingAssets;
import app.databinding.LoginPillBinding;
import app.ui.colors.ColorUtils;
import app.ui.colors.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class FlowScreenViewModel extends BaseObservable {

    /**
     * Static, so it is shared by every instance and every parent layout. addPillViews clears and
     * refills it, and the fast path of bindPills walks it by position, so entry i must belong to
     * pill i.
     */
    public static List<LoginPillBinding> pillViews = new ArrayList<>();

    /**
     * Read by onButtonPressed to supply the stage of a submission event.
     */
    public AuthenticationFlowResponse.Flow flow;
    public String imageUrl;
    public String title;
    public String subtitle;
    public String description;
    public ApiButtonModel button;
    public List<AuthenticationFlowResponse.Pill> pills;
    /**
     * Compared with each position in pillViews on the fast update path of bindPills; only the pill
     * at this index ends up active.
     */
    public int selectedIndex;

    public void setPills(List<AuthenticationFlowResponse.Pill> pills) {
        this.pills = pills;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<AuthenticationFlowResponse.Pill> getPills() {
        return pills;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Tints a mutated transparent_button drawable with the highlight color at alpha 0x4c of 0xff,
     * so the tint does not spread to other users of that resource.
     */
    static public void styleContainer(LinearLayout view) {
        int color = LandingAssets.getCacheColorHighlight(view.getContext());
        Drawable background = ContextCompat.getDrawable(view.getContext(), R.drawable.transparent_button);
        UiUtils.tintDrawable(background.mutate(), androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x4c));
        view.setBackground(background);
    }

    /**
     * A null view model or null pill list empties and hides the parent. Otherwise the row is
     * rebuilt when its child count differs from the pill count, or only active flags change when
     * the counts match. For example, three pills and a parent with no children rebuild three views
     * with weight sum 3.
     */
    static public void bindPills(LinearLayout parent, FlowScreenViewModel vm) {

        if (vm == null || vm.getPills() == null) {
            parent.removeAllViews();
            parent.setVisibility(View.GONE);
        } else {
            // Returning here also skips styleContainer and the visibility change, so the parent
            // keeps whatever children and visibility it already had.
            if (vm.getPills().size() <= 1) {
                // invalid data will not render these views at all
                return;
            }
            if (parent.getChildCount() != vm.getPills().size()) {
                float i = 0;
                parent.removeAllViews();
                // The counter starts at 0, and addPillViews returns the number of pills added;
                // that number becomes the weight sum, and since each pill has weight 1, the pills
                // share the parent equally.
                parent.setWeightSum(addPillViews(parent, vm, i, vm.getPills().size()));
            } else {
                // fast update selected item just by binding to existing layout
                for (int i = 0; i < pillViews.size(); i++) {
                    LoginPillBinding pill = pillViews.get(i);
                    // An index outside 0 to size minus 1 matches no position, so every pill
                    // becomes inactive.
                    if (i != vm.getSelectedIndex()) {
                        pill.getItem().setActive(false);
                    } else {
                        pill.getItem().setActive(true);
                    }
                }
            }
            // Runs after both rebuild and fast update, so the container tint always follows the
            // current highlight color.
            styleContainer(parent);
            parent.setVisibility(View.VISIBLE);
        }
    }

    /*
        Inflates one pill view per pill into the parent and returns the count,
        which is used as the weight sum of the parent.
    */
    public static float addPillViews(LinearLayout parent, FlowScreenViewModel fvm, float i, int size) {
        // clean existing list
        pillViews.clear();
        // recreate new views
        for(AuthenticationFlowResponse.Pill pill : fvm.getPills()) {
            // Inflated without a parent; the view is attached by addView at the end of this
            // iteration.
            LoginPillBinding pillBinding = LoginPillBinding.inflate(LayoutInflater.from(parent.getContext()));
            View pillView = pillBinding.getRoot();
            pillView.setBackgroundColor(Color.TRANSPARENT);

            // MATCH_PARENT on both axes with weight 1, so each pill takes one unit of the weight
            // sum that bindPills sets.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            pillBinding.container.setLayoutParams(params);

            PillViewModel vm = new PillViewModel();
            // New view model added here with pill and its index to handle the user click on it specifically
            vm.setPill(pill);
            vm.setButtonText(pill.getButtonText());
            // i is a float counter; the cast gives this pill's zero-based index, so three pills
            // get 0, 1 and 2.
            vm.setIndex((int)i);

            i = i + 1;

            // After the increment, i counts the pills done. With size 3, i reaches 3 only on the
            // pill with index 2.
            if (i == size) {
                // flag the last pill
                vm.setSelected(true);
            }

            // Set from the response's default selection, independently of the last-pill flag;
            // several default-selected pills would all start active.
            if(pill.getDefaultSelected()) {
                vm.setActive(true);
            }

            pillBinding.setItem(vm);
            pillViews.add(pillBinding);
            parent.addView(pillView);
        }
        // Equal to the number of pills in fvm when the initial i is 0.
        return i;
    }

    /**
     * Does nothing for a null view model. When LandingAssets has no drawable for imageUrl, the
     * view instead gets a background built by ColorUtils.invertedWithAlpha from the highlight
     * color and 0.3.
     */
    static public void bindImage(ImageView image, FlowScreenViewModel vm) {
        if (vm != null) {
            Drawable drawable = LandingAssets.getLoginLandingDrawable(image.getContext(), vm.imageUrl);
            if (drawable != null) {
                image.setImageDrawable(drawable);
            } else {
                image.setBackgroundColor(ColorUtils.invertedWithAlpha(LandingAssets.getCacheColorHighlight(image.getContext()), (float)0.3));
            }
        }
    }

    /**
     * Colors the text with the cached highlight color.
     */
    static public void bindTextColor(TextView textView, FlowScreenViewModel vm) {
        textView.setTextColor(LandingAssets.getCacheColorHighlight(textView.getContext()));
    }


    static public void bindButton(Button guestBtn, FlowScreenViewModel vm) {
        // show the guest button only if its text is set, otherwise hide it
        if (vm != null && StringUtils.isNotBlank(vm.getSubtitle())) {
            guestBtn.setVisibility(View.VISIBLE);
            guestBtn.setTextColor(LandingAssets.getCacheColorHighlight(guestBtn.getContext()));
            guestBtn.setText(vm.getSubtitle());
            // The guest_login icon gets the same highlight tint as the text and is placed on the
            // left.
            Drawable guestBtnIcon = ContextCompat.getDrawable(guestBtn.getContext(), R.drawable.guest_login);
            UiUtils.tintDrawable(guestBtnIcon, LandingAssets.getCacheColorHighlight(guestBtn.getContext()));
            guestBtn.setCompoundDrawablesWithIntrinsicBounds(guestBtnIcon, null, null, null);
            guestBtn.setClickable(true);
        } else {
            guestBtn.setVisibility(View.GONE);
            guestBtn.setClickable(false);
        }
    }

    /**
     * Makes the same choice as bindImage, but a found drawable becomes the view background through
     * UiUtils.loadBackground.
     */
    static public void bindBackground(View image, FlowScreenViewModel vm) {
        if (vm != null) {
            Drawable drawable = LandingAssets.getLoginLandingDrawable(image.getContext(), vm.imageUrl);
            if (drawable != null) {
                UiUtils.loadBackground(image, drawable, null);
            } else {
                image.setBackgroundColor(ColorUtils.invertedWithAlpha(LandingAssets.getCacheColorHighlight(image.getContext()), (float)0.3));
            }
        }
    }

    /*
        Posts the event that matches the type of the pressed button
     */
    public void onButtonPressed(ApiButtonModel buttonModel) {
        if (buttonModel != null) {
            // Types are matched as exact strings; any type other than the three below posts
            // nothing.
            if (buttonModel.getType().equals("navigation") ) {
                EventBus.getDefault().post(new FlowNavigationEvent(buttonModel.getDestinationCode()));
            } else if (buttonModel.getType().equals("submission")) {
                // Posts two empty strings, the current flow's stage and the button's endpoint;
                // flow must not be null here.
                EventBus.getDefault().post(new SubmissionEvent("", "", flow.getStage(), buttonModel.getEndpoint()));
            } else if (buttonModel.getType().equals("external_navigation")) {
                EventBus.getDefault().post(new ExternalNavigationEvent(buttonModel.getDestinationUrl()));
            }
        } else {
            // must be invalid case of button not being available
            Timber.d("Confusing case when not existing button pressed");
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // Notifies bound views that the subtitle changed; bindButton takes the guest button text
        // from this value.
        notifyPropertyChanged(85);
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(52);
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }

    public String getTitle() {
        return title;
    }
}

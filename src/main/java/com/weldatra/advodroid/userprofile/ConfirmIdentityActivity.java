/*
 * onCreate pre-fills the name field and avatar from the profile cached by CacheManager and wires
 * the back, clear and submit buttons. saveName checks the entry and sends it as the single "name"
 * attribute through ProfileApi. The saving flag and the disabled submit button keep just one
 * request in flight. Success caches the returned data and finishes with RESULT_OK, while any
 * failure re-enables submission and shows an error. System back and the back button both finish
 * with RESULT_CANCELED.
 */
package com.weldatra.advodroid.userprofile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.hhe.android.googleplay.R;

import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.consent.AppPreferences;
import app.consent.userprofile.UserProfileBindingEntryPoint;
import app.databinding.ConfirmIdentityBinding;
import app.network.request.ProfileApi;
import app.profile.model.ProfileResponse;
import app.userprofile.avatar.ProfileAvatarModel;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.internal.UnsafeCasts;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Asks a member without a name on their profile for it before they post: the name is saved on the
 * profile (PUT v3 programs/{program}/profiles/{id}) and the screen returns RESULT_OK.
 */
@AndroidEntryPoint
public class ConfirmIdentityActivity extends SuperActivity {

    /**
     * Filled by injectMembers through the Hilt entry point; it is null until then.
     */
    @Inject
    public ProfileApi mProfileApi;

    public ConfirmIdentityBinding binding;
    public ProfileAvatarModel avatarModel;
    /**
     * True from sending until a reply or failure arrives; it blocks repeated submits.
     */
    public boolean saving;

    @Override
    public void injectMembers() {
        // The injected flag from the superclass makes repeated calls inject the members only once.
        if (!injected) {
            injected = true;
            ((UserProfileBindingEntryPoint) generatedComponent())
                    .injectConfirmIdentityActivity(UnsafeCasts.<ConfirmIdentityActivity>unsafeCast(this));
        }
    }

    @Override
    public int getLayoutResId() {
        return 1100;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.confirm_identity_title);
    }

    @Override
    public boolean isSwipeDismissEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_identity);
        ProfileResponse latest = cacheManager.getLatestEvent();
        // A missing event or a missing profile gives a null name and avatar, so the field starts
        // empty.
        String name = latest != null && latest.getProfile() != null ? latest.getProfile().getName() : null;
        avatarModel = new ProfileAvatarModel(name, latest != null && latest.getProfile() != null
                ? latest.getProfile().getAvatar() : null, null);
        binding.setLoginItem(avatarModel);
        binding.titleText.setText(R.string.confirm_identity_title);
        binding.errorText.setVisibility(View.GONE);
        // A blank cached name is not copied, leaving the field empty for the user.
        if (StringUtils.isNotBlank(name)) {
            binding.inputField.setText(name);
        }
        binding.backButton.setOnClickListener(v -> cancel());
        binding.clearButton.setOnClickListener(v -> binding.inputField.setText(""));
        binding.submitButton.setOnClickListener(v -> saveName());
    }

    public final void saveName() {
        // Surrounding spaces are trimmed before the check, so an entry of only spaces counts as
        // blank.
        String name = binding.inputField.getText() != null ? binding.inputField.getText().toString().trim() : "";
        // Requires at least one inner space: a single word is rejected, while a first and last
        // name pass. Validation comes before the saving check, so an invalid entry always shows
        // the error.
        if (StringUtils.isBlank(name) || !name.contains(" ")) {
            showError(getString(R.string.confirm_identity_name_required));
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        binding.submitButton.setEnabled(false);
        binding.errorText.setVisibility(View.GONE);
        Map<String, String> attributes = new HashMap<>();
        attributes.put("name", name);
        // The session id, stored profile id and current account id come from AppPreferences; the
        // Request is empty.
        mProfileApi.getProfileWithRequest(AppPreferences.getSessionIdFromContext(this), new Request(),
                AppPreferences.getStoredProfileId(this), AppPreferences.getCurrentAccountId(), attributes,
                response -> {
                    saving = false;
                    // A reply without data still finishes with RESULT_OK; only the cache update is
                    // skipped.
                    if (response != null && response.getData() != null) {
                        cacheManager.saveEventData(response.getData());
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                }, new ApiErrorHandler() {
                    @Override
                    public void handleApiError(ApiError error) {
                        // Each handler first lets the base ApiErrorHandler do its own handling,
                        // then resets the screen through onSaveFailed.
                        super.handleApiError(error);
                        onSaveFailed();
                    }

                    @Override
                    public void onNetworkError(ApiError error) {
                        super.onNetworkError(error);
                        onSaveFailed();
                    }

                    @Override
                    public void onTimeoutError(ApiError error) {
                        super.onTimeoutError(error);
                        onSaveFailed();
                    }
                });
    }

    public final void onSaveFailed() {
        // Clearing the flag and re-enabling the button lets the user retry.
        saving = false;
        binding.submitButton.setEnabled(true);
        showError(getString(R.string.confirm_identity_save_failed));
    }

    public final void showError(String message) {
        binding.errorText.setText(message);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    public final void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routed to cancel so that system back and the on-screen back button end the screen the
        // same way.
        cancel();
    }
}

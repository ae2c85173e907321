/*
 * Shows a modal dialog for entering a link URL and, optionally, a title, and reports the result to
 * a UrlSubmitListener. newInstance puts the prefilled values and flags into the fragment
 * arguments, and onCreateDialog reads them back, fills the fields and builds the AlertDialog.
 * onStart then replaces the positive button's click handling so that submit can validate the input
 * before the dialog closes. submit runs from that button or from the keyboard's done action, trims
 * both fields and dismisses and calls onLinkSubmitted only when the URL matches Patterns.WEB_URL.
 */
package com.weldatra.advodroid.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.model.UrlLinkModel;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.Analytics;
import app.ui.colors.UiUtils;
import app.databinding.ChatInputBinding;

import org.apache.commons.lang3.StringUtils;

public class UrlEntryDialogFragment extends DialogFragment {
    public static final String TAG = UrlEntryDialogFragment.class.getSimpleName();

    public ChatInputBinding binding;
    public UrlSubmitListener listener;
    /**
     * Copied from the arguments in onCreateDialog and passed unchanged into the UrlLinkModel
     * handed to the listener.
     */
    public boolean editMode; // we are editing an existing link

    /**
     * With a null model only show_title is stored, so onCreateDialog falls back to an empty URL
     * field and editMode false.
     */
    public static UrlEntryDialogFragment newInstance(UrlLinkModel urlLinkModel, boolean shouldShowTitle) {
        UrlEntryDialogFragment fragment = new UrlEntryDialogFragment();
        Bundle bundle = new Bundle();
        if (urlLinkModel != null) {
            bundle.putString("url_to_display", urlLinkModel.url);
            bundle.putString("title_to_display", urlLinkModel.title);
            bundle.putBoolean("edit_mode", urlLinkModel.editing);
        }
        bundle.putBoolean("show_title", shouldShowTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UrlEntryDialogFragment newInstanceWithUrl(String url) {
        // The title is empty and show_title is false, so the title row is never made visible and
        // only the URL is entered.
        UrlLinkModel urlLinkModel = new UrlLinkModel("", url, false);
        return newInstance(urlLinkModel, false);
    }

    public static interface UrlSubmitListener {
        void onCancelled();
        void onLinkSubmitted(UrlLinkModel urlLinkModel);
    }

    public UrlEntryDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view is handed to the AlertDialog builder through
        // setView below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                , R.layout.fragment_dialog_url_entry, null, false);

        if (getArguments() != null) {
            editMode = getArguments().getBoolean("edit_mode");
            binding.secondInput.setText(getArguments().getString("url_to_display", ""));
            if (getArguments().getBoolean("show_title")) {
                // The title row becomes visible only here, and submit requires a title only when
                // this row is visible.
                binding.inputRow.setVisibility(View.VISIBLE);
                binding.firstInput.setText(getArguments().getString("title_to_display", ""));
                // Focus moves to the URL field depending on StringUtils.isNotBlank applied to the prefilled title.
                if (StringUtils.isNotBlank(binding.firstInput.getText())) {
                    binding.secondInput.requestFocus();
                }
            }
        }

        setUpListeners();

        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setCancelable(false);
        builder.setTitle(R.string.add_a_link);
        builder.setView(binding.getRoot());

        builder.setNegativeButton(R.string.cancel
                , (dialogInterface, which) -> onCancelClicked(dialogInterface, which));


        // A positive button must be registered so the dialog creates it. Its default handling
        // would close the dialog on every tap, so onStart replaces it with a validating listener.
        builder.setPositiveButton(R.string.confirm
                , (dialogInterface, which) -> {
                    // we will handle override in on start.
                });

        Dialog dialog = builder.create();
        // Taps outside the dialog do not cancel it, so input is not lost by accident.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to be visible as soon as the dialog window appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Disable default behavior so we can validate form field before dismissing
        AlertDialog dialog = (AlertDialog)getDialog();
        if (dialog != null) {
            // getButton returns the button only after the dialog has been shown, which happens in
            // super.onStart, so this must come after that call.
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(v -> onPositiveClicked(dialog, v));
        }

    }

    public final void setUpListeners() {
        // sendButton clears the URL field and clearButton clears the title field.
        binding.sendButton.setOnClickListener(v -> onClearUrlClick(v));
        binding.clearButton.setOnClickListener(v -> onClearTitleClick(v));
        //submits url on the keyboard's done action
        binding.secondInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private void onClearUrlClick(View view) {
        binding.secondInput.setText("");
    }

    private void onClearTitleClick(View view) {
        binding.firstInput.setText("");

    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other editor actions return false, so the text field handles them as it normally would.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit(getDialog());
            handled = true;
        }
        return handled;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    private void onCancelClicked(DialogInterface dialogInterface, int id) {
        Analytics.trackEvent("ADV:Submit:AddLink:Cancel:tap");
        // The keyboard is hidden before dismissing, while the input view is still attached.
        UiUtils.hideKeyboardForView(binding.secondInput);
        dismiss();
        if (listener != null) {
            listener.onCancelled();
        }
    }

    private void onPositiveClicked(AlertDialog dialog, View view) {
        submit(dialog);

    }

    public final void submit(Dialog dialog) {
        Analytics.trackEvent("ADV:Submit:AddLink:AddLink:tap");
        // Both fields pass through StringUtils.trim before any check, and the trimmed values are what reach
        // the listener.
        String link = StringUtils.trim(binding.secondInput.getText().toString());
        String title = StringUtils.trim(binding.firstInput.getText().toString());

        // The blank link is checked first, so when both fields are empty only the URL error
        // appears.
        if (StringUtils.isBlank(link)) {
            binding.secondInput.setError(getResources().getString(R.string.missing_link));
            return;
        }
        // When the title row is hidden, an empty title passes and reaches the listener as an empty
        // string.
        if (binding.inputRow.getVisibility() == View.VISIBLE && StringUtils.isBlank(title)) {
            binding.firstInput.setError(getResources().getString(R.string.edittext_title_hint_required));
            return;
        }

        // A string such as "foo bar" fails here and keeps the dialog open with an error on the URL
        // field.
        if (isValidUrl(link)) {
            // With a null dialog nothing is dismissed, but the listener is still notified.
            if (dialog != null) {
                UiUtils.hideKeyboardForView(binding.secondInput);
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onLinkSubmitted(new UrlLinkModel(title, link, editMode));
            }
        } else {
            Analytics.trackEvent("ADV:Submit:AddLink:error");
            binding.secondInput.setError(getResources().getString(R.string.invalid_link));
        }
    }

    /**
     * Returns this so it can be chained, for example newInstance(model,
     * true).setListener(listener).
     */
    public UrlEntryDialogFragment setListener(UrlSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public final boolean isValidUrl(String url) {
        // matches() requires the whole string to be a URL, so text that only contains a URL
        // somewhere inside it is rejected.
        return Patterns.WEB_URL.matcher(url).matches();
    }
}

/*
 * newInstance stores the texts and theme in the arguments Bundle and the two click listeners in
 * plain fields, and makes the fragment non-cancelable. onCreateDialog inflates the
 * permission_dialog layout and binds a ShareItemViewModel carrying the title and message. It then
 * gives a DialogButtonHandler two wrappers that first dismiss the fragment and then call the
 * matching listener.
 */
package com.weldatra.advodroid.ui.common.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.weldatra.hhe.android.googleplay.R;

import app.databinding.ActionCardBinding;
import app.share.dialog.DialogButtonHandler;
import app.share.dialog.model.ShareItemViewModel;

/**
 * Explains why the app asks for a permission before the system prompt: a title, a message, a
 * main button (ok listener) and a close button (cancel listener).
 */
public class PermissionDialogFragment extends DialogFragment {
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_TITLE = "title";
    public static final String ARG_THEME = "theme";

    public DialogInterface.OnClickListener okListener;
    public DialogInterface.OnClickListener cancelListener;

    public static PermissionDialogFragment newInstance(String message, String title, int theme,
                                                       DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        // Used as the AlertDialog theme resource; 0 falls back to the activity's alert dialog
        // theme.
        args.putInt(ARG_THEME, theme);
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        fragment.setArguments(args);
        fragment.okListener = okListener;
        fragment.cancelListener = cancelListener;
        // Together with setCancelable on the dialog itself, back presses and outside taps do not
        // close it, so only the two buttons end it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners do not survive recreation; without them the buttons would do nothing.
        if (okListener == null && cancelListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        ActionCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()),
                R.layout.permission_dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity(), args.getInt(ARG_THEME))
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        ShareItemViewModel item = new ShareItemViewModel();
        item.setTitle(args.getString(ARG_TITLE));
        item.setDescription(args.getString(ARG_MESSAGE));
        binding.setItem(item);
        binding.setModel(new DialogButtonHandler(dialog, (d, which) -> {
            // Dismissal happens before the callback, so the listener runs while the dialog is
            // already closing. It still receives the dialog and button id passed in by the
            // handler.
            dismissAllowingStateLoss();
            if (okListener != null) {
                okListener.onClick(d, which);
            }
        }, (d, which) -> {
            dismissAllowingStateLoss();
            if (cancelListener != null) {
                cancelListener.onClick(d, which);
            }
        }));
        return dialog;
    }
}

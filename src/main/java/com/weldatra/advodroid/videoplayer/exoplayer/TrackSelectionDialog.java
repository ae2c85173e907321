/*
 * Wraps ExoPlayer's TrackSelectionDialogBuilder in a DialogFragment for one renderer of a
 * DefaultTrackSelector. willHaveContent lets a caller check before showing. createForTrackSelector
 * stores the selector and listener and picks the renderer with findRenderer. onCreateDialog then
 * builds the library dialog with a matching title. Selector and listener live only in fields, not
 * in arguments, so a recreated instance has neither and closes itself at once; dismissal is
 * forwarded to the caller's listener.
 */
package com.weldatra.advodroid.videoplayer.exoplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.weldatra.hhe.android.googleplay.R;

/**
 * Lets the user pick the quality (video track) of the playing video, or its audio or text track
 * when the video has one choice only.
 */
public class TrackSelectionDialog extends DialogFragment {

    public DefaultTrackSelector trackSelector;
    /**
     * INDEX_UNSET means that no renderer qualified, or that no track info existed when the dialog
     * was created.
     */
    public int rendererIndex = C.INDEX_UNSET;
    @Nullable
    public DialogInterface.OnDismissListener onDismissListener;

    /**
     * True when the current tracks offer something to pick.
     */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        return mappedTrackInfo != null && findRenderer(mappedTrackInfo) != C.INDEX_UNSET;
    }

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            // Left at INDEX_UNSET when the selector has no track info yet, which onCreateDialog
            // treats as nothing to show.
            dialog.rendererIndex = findRenderer(mappedTrackInfo);
        }
        return dialog;
    }

    /**
     * The first video renderer with tracks, else the first audio one, else the first text one.
     */
    public static int findRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        int[] types = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
        // Type order wins over renderer order. With audio at index 0 and video with two groups at
        // index 2, the video pass returns 2. Renderers with no track groups are skipped.
        for (int type : types) {
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == type && mappedTrackInfo.getTrackGroups(i).length > 0) {
                    return i;
                }
            }
        }
        return C.INDEX_UNSET;
    }

    /**
     * Title string for a renderer type; video is also the fallback for any other type.
     */
    public static int titleFor(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                return R.string.exo_track_selection_title_audio;
            case C.TRACK_TYPE_TEXT:
                return R.string.exo_track_selection_title_text;
            default:
                return R.string.exo_track_selection_title_video;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The renderer-count check covers tracks that changed after this dialog was created.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
        // Recreated without a selector (e.g. after a process restart) or with the tracks gone:
        // nothing to pick.
        if (mappedTrackInfo == null || rendererIndex == C.INDEX_UNSET
                || rendererIndex >= mappedTrackInfo.getRendererCount()) {
            // Dismissing at once and returning the base dialog satisfies the non-null contract
            // while the fragment removes itself; allowing state loss lets this run during
            // restoration.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        CharSequence title = getString(titleFor(mappedTrackInfo.getRendererType(rendererIndex)));
        // Adaptive selections let the user pick several video qualities together, so the player
        // can switch between them.
        return new TrackSelectionDialogBuilder(requireContext(), title, trackSelector, rendererIndex)
                .setAllowAdaptiveSelections(true)
                .build();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the fragment's own dismissal handling; after recreation the listener is
        // null and nothing is forwarded.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}

// Stand-in for the K4LVideoTrimmer video trimmer view (its library, life.knowledge4:
// k4l-video-trimmer, is served only outside this registry). It shows the video, two sliders for
// the start and the end of the part to keep with the times they mark, and Cancel / Save buttons.
// Save checks the part against the duration and size limits, then copies it into a new MP4 file in
// the destination folder (MediaExtractor to MediaMuxer, no re-encoding) and reports the file.
package com.weldatra.advodroid.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

import core.main.app.trimmer.listener.OnTrimVideoListener;

/**
 * setVideoURI reads the video's duration and byte size (both reset first; a failed read leaves a
 * duration of 0 and a size of -1) and then calls resetTrimming, which clamps the default end to
 * maxDurationSeconds, so a duration limit set after the video takes effect on the sliders only at
 * the next resetTrimming. Save rejects a selection by the duration limit, then by a size estimate
 * proportional to its share of the whole file, before any copying starts. The copy runs on a new
 * thread, and its result or error is posted back through the main-thread handler.
 */
public class K4LVideoTrimmer extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoView videoView;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private final TextView rangeText;

    private OnTrimVideoListener listener;
    private Uri videoUri;
    private String destinationPath;
    private int maxDurationSeconds;
    private int maxVideoSizeMb;
    private long durationMs;
    private long fileSizeBytes = -1;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.VERTICAL);
        controls.setBackgroundColor(0xAA000000);
        rangeText = new TextView(context);
        rangeText.setTextColor(0xFFFFFFFF);
        rangeText.setGravity(Gravity.CENTER);
        controls.addView(rangeText);
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        controls.addView(startBar);
        controls.addView(endBar);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button save = new Button(context);
        save.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(buttons);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The start never passes the end.
                if (seekBar == startBar && progress > endBar.getProgress()) {
                    startBar.setProgress(endBar.getProgress());
                } else if (seekBar == endBar && progress < startBar.getProgress()) {
                    endBar.setProgress(startBar.getProgress());
                }
                if (fromUser) {
                    videoView.seekTo(seekBar.getProgress());
                }
                updateRangeText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);
        cancel.setOnClickListener(v -> {
            videoView.stopPlayback();
            if (listener != null) {
                listener.onCancel();
            }
        });
        save.setOnClickListener(v -> saveTrimmedVideo());
        updateRangeText();
    }

    public void setMaxDuration(int maxDurationSeconds) {
        this.maxDurationSeconds = maxDurationSeconds;
    }

    public void setmMaxVideoSize(int maxVideoSizeMb) {
        this.maxVideoSizeMb = maxVideoSizeMb;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        durationMs = 0;
        fileSizeBytes = -1;
        if (uri != null) {
            videoView.setVideoURI(uri);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), uri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                durationMs = duration != null ? Long.parseLong(duration) : 0;
            } catch (RuntimeException e) {
                durationMs = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
            fileSizeBytes = readFileSize(uri);
        }
        resetTrimming();
    }

    /** Selects the video from its start, as long as the duration limit allows. */
    public void resetTrimming() {
        int duration = (int) Math.min(durationMs, Integer.MAX_VALUE);
        startBar.setMax(duration);
        endBar.setMax(duration);
        startBar.setProgress(0);
        int end = duration;
        if (maxDurationSeconds > 0) {
            end = (int) Math.min(duration, maxDurationSeconds * 1000L);
        }
        endBar.setProgress(end);
        videoView.seekTo(0);
        updateRangeText();
    }

    private long readFileSize(Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() != null ? new File(uri.getPath()).length() : -1;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return -1;
            }
            long size = 0;
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                size += read;
            }
            return size;
        } catch (Exception e) {
            return -1;
        }
    }

    private void updateRangeText() {
        rangeText.setText(String.format(Locale.US, "%s - %s", formatTime(startBar.getProgress()),
                formatTime(endBar.getProgress())));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private void saveTrimmedVideo() {
        if (listener == null || videoUri == null) {
            return;
        }
        final long startMs = startBar.getProgress();
        final long endMs = endBar.getProgress();
        long selectedMs = endMs - startMs;
        if (maxDurationSeconds > 0 && selectedMs > maxDurationSeconds * 1000L) {
            listener.onDurationExceeded(maxDurationSeconds);
            return;
        }
        if (maxVideoSizeMb > 0 && fileSizeBytes > 0 && durationMs > 0) {
            long estimatedBytes = fileSizeBytes * selectedMs / durationMs;
            if (estimatedBytes > maxVideoSizeMb * 1048576L) {
                listener.onSizeExceeded(estimatedBytes);
                return;
            }
        }
        videoView.pause();
        listener.onTrimStarted();
        if (startMs == 0 && endMs >= durationMs) {
            // The whole video is kept: nothing to cut.
            mainHandler.post(() -> listener.onTrimResult(videoUri));
            return;
        }
        final Uri source = videoUri;
        final File out = new File(destinationPath != null ? destinationPath : getContext().getCacheDir() + "/",
                "trimmed_" + System.currentTimeMillis() + ".mp4");
        final OnTrimVideoListener target = listener;
        new Thread(() -> {
            try {
                trim(getContext(), source, out, startMs * 1000, endMs * 1000);
                mainHandler.post(() -> target.onTrimResult(Uri.fromFile(out)));
            } catch (Exception e) {
                out.delete();
                mainHandler.post(() -> target.onError(null, e));
            }
        }, "K4LVideoTrimmer").start();
    }

    /** Copies the samples between the two times (from the key frame before the start) into out. */
    static void trim(Context context, Uri source, File out, long startUs, long endUs) throws Exception {
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new java.io.IOException("Cannot create " + parent);
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, source, null);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackMap = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                trackMap[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, source);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                info.presentationTimeUs = extractor.getSampleTime();
                if (endUs > 0 && info.presentationTimeUs > endUs) {
                    break;
                }
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                int track = trackMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}

/*
 * Builds a text block from Build fields and AppPreferences values and shows it above the log's
 * tail. readLogTail reads that tail from "logs.txt" in the folder given by LogFileUtil. A missing,
 * unreadable or empty log shows the placeholder string instead. The toolbar's up arrow closes the
 * screen.
 */
package com.weldatra.advodroid.util.debug;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weldatra.advodroid.util.LogFileUtil;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Hidden diagnostics screen (opened by ShakeDebugTrigger): the app and device versions, the
 * current program and the end of the recorded log file.
 */
public class DebugSettingsActivity extends AppCompatActivity {
    /** Only the end of a long log is shown. */
    public static final int MAX_LOG_BYTES = 64 * 1024;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.debug_settings_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView info = findViewById(R.id.debug_info);
        info.setText("App: 4.5.1 (40510)\n"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Program: " + AppPreferences.getCurrentAccountId() + " / " + AppPreferences.getCurrentAccountKey() + "\n"
                + "Session type: " + AppPreferences.getSessionType());
        TextView log = findViewById(R.id.debug_log);
        String tail = readLogTail(new File(LogFileUtil.getLogFile(this), "logs.txt"));
        // A null result means the log is missing or unreadable. In either case, or when the log is
        // empty, the placeholder text is shown.
        log.setText(tail == null || tail.isEmpty() ? getString(R.string.debug_settings_no_log) : tail);
    }

    /**
     * Returns at most the last MAX_LOG_BYTES bytes, decoded as UTF-8. Returns null when there is
     * no such file or the read fails.
     */
    public static String readLogTail(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long length = in.length();
            // A 100,000-byte file starts reading at 34,464 and reads 65,536 bytes. A 1,000-byte
            // file is read whole from offset 0.
            long start = Math.max(0, length - MAX_LOG_BYTES);
            // length - start is never more than MAX_LOG_BYTES, so the int cast cannot overflow.
            byte[] bytes = new byte[(int) (length - start)];
            in.seek(start);
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure is logged and reported as null, like a missing file.
            Timber.w(e, "Log file not readable");
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

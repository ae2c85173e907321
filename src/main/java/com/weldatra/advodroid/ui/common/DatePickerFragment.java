/*
 * A DialogFragment that keeps its request code, initial date string, date pattern and future-date
 * flag in its arguments Bundle; the listener is a plain field set by newInstance. onCreateDialog
 * turns the arguments into a DatePickerDialog with this fragment as its callback. onDateSet
 * forwards the picked values plus the stored request code to the listener.
 */
package com.weldatra.advodroid.ui.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.feed.events.ViewBounds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Date picker dialog. The chosen date goes to the listener as ViewBounds(month, day, year,
 * requestCode, true), month zero-based as in Calendar.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Pattern used by the short factory and whenever the stored pattern is blank.
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";
    public static final String ARG_REQUEST_CODE = "request_code";
    public static final String ARG_DATE = "date";
    public static final String ARG_FORMAT = "format";
    public static final String ARG_NO_FUTURE = "no_future_dates";

    public interface OnDateSetListener {
        void onDateSet(ViewBounds viewBounds);
    }

    public OnDateSetListener listener;

    /**
     * Uses DEFAULT_FORMAT and allows future dates.
     */
    public static DatePickerFragment newInstance(int requestCode, String date, OnDateSetListener listener) {
        return newInstance(requestCode, date, DEFAULT_FORMAT, false, listener);
    }

    /**
     * @param date         the date shown first, in the given format; today when blank or unreadable
     * @param noFutureDates dates after today cannot be picked (birthdays)
     */
    public static DatePickerFragment newInstance(int requestCode, String date, String format, boolean noFutureDates,
                                                 OnDateSetListener listener) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putString(ARG_DATE, date);
        args.putString(ARG_FORMAT, format);
        args.putBoolean(ARG_NO_FUTURE, noFutureDates);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        // Set directly rather than in the Bundle, so it is lost when the system recreates the
        // fragment; onCreate relies on that.
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Starts at the current date and time; only a readable date string replaces it.
        Calendar calendar = Calendar.getInstance();
        String date = args.getString(ARG_DATE);
        if (StringUtils.isNotBlank(date)) {
            try {
                // Locale.US keeps parsing independent of the device language. A bad pattern throws
                // IllegalArgumentException and an unreadable date throws ParseException; both fall
                // back to today. For example, a date in March parsed with the default pattern sets
                // Calendar.MONTH to 2.
                SimpleDateFormat format = new SimpleDateFormat(StringUtils.defaultIfBlank(args.getString(ARG_FORMAT), DEFAULT_FORMAT), Locale.US);
                calendar.setTime(format.parse(date));
            } catch (ParseException | IllegalArgumentException e) {
                calendar = Calendar.getInstance();
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The upper limit is the moment the dialog is built, so today stays selectable.
        if (args.getBoolean(ARG_NO_FUTURE)) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not kept across recreation, so a restored picker would have no one to tell.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            // The DatePicker's zero-based month passes through unchanged. The request code from
            // the arguments lets one listener tell several pickers apart. With no listener the
            // pick is dropped.
            listener.onDateSet(new ViewBounds(month, dayOfMonth, year, requireArguments().getInt(ARG_REQUEST_CODE), true));
        }
    }
}

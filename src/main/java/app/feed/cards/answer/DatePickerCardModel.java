/*
 * Date answer model that opens a DatePickerFragment when its field is tapped or gains focus, and
 * receives the chosen date back through onDateSet. The result is kept twice: as a yyyy-MM-dd
 * string in local time for display, and as the answer in epoch seconds computed in UTC. The picker
 * opens only when a FragmentManager was supplied; otherwise a short error toast appears.
 */
package app.feed.cards.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.advodroid.ui.common.DatePickerFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.events.ViewBounds;
import app.programs.ActionThrottle;
import app.programs.DateFormats;
import app.ui.colors.ToastHelper;
import app.ui.colors.UiUtils;
import app.customviews.FocusChangeHandler;

import java.util.Calendar;
import java.util.TimeZone;

public class DatePickerCardModel extends BaseAnswerCardModel implements DatePickerFragment.OnDateSetListener {

    public String selectedDate;
    public FocusChangeHandler focusListener;
    public FragmentManager fragmentManager;

    public DatePickerCardModel(Questions questions, FragmentManager fragmentManager) {
        super(questions);
        setType("date_picker");
        this.fragmentManager = fragmentManager;
        // The focus handler is built once per model so a binding can attach it, and it delegates
        // to showDatePickerOnFocus.
        this.focusListener = (v, hasFocus) -> showDatePickerOnFocus(v, hasFocus);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setupClickListener(TextView textView, DatePickerCardModel datePickerCardModel) {
        textView.setOnClickListener(v -> {
            // Opens the picker only when the throttle grants a FAST_ACTION; taps it refuses are
            // dropped.
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
                showDatePicker(v.getContext(), datePickerCardModel);
            }
        });

    }

    /**
     * Show the date picker and hide the keyboard on focus change. This will run on main thread.
     *
     * @param view view focus change is applied on
     */
    private void showDatePickerOnFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            UiUtils.hideKeyboardForView(view);
            // Hides the keyboard first, then posts the picker to the view's message queue to open
            // 500 ms later.
            view.postDelayed(() -> showDatePickerDelayed(view), 500);
        }
    }

    /**
     * On main thread only
     */
    private void showDatePickerDelayed(View view) {
        showDatePicker(view.getContext(), this);
    }

    public static void showDatePicker(Context context, DatePickerCardModel datePickerCardModel) {
        if (datePickerCardModel.fragmentManager != null) {
            // Passes 1001 and this model as the listener; onDateSet compares getEndY with the same
            // 1001 before it updates the displayed date.
            DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(1001, "", datePickerCardModel);
            datePickerFragment.show(datePickerCardModel.fragmentManager, "datePicker");
        } else {
            ToastHelper.showToastWithDuration(context, R.string.error_show_date_picker, Toast.LENGTH_SHORT);
        }

    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public FocusChangeHandler getFocusListener() {
        return focusListener;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        notifyPropertyChanged(56);
    }


    @Override
    public void onDateSet(ViewBounds viewBounds) {
        Calendar cal = Calendar.getInstance();
        // ViewBounds carries the picked date: endX is the year, startX the zero-based Calendar
        // month and startY the day of month, with hour and minute set to 0 in the default time
        // zone.
        cal.set(viewBounds.getEndX(), viewBounds.getStartX(), viewBounds.getStartY(), 0, 0);

        //Used for display
        String userSelectedDate = DateFormats.formatDate(cal.getTime(), "yyyy-MM-dd");
        // Only a result whose endY is 1001 updates selectedDate; the answer below is set either
        // way.
        if (1001 == viewBounds.getEndY()) {
            setSelectedDate(userSelectedDate);
        }

        //Conditions for getting selected Datw from user, set expected answer
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Changing the zone keeps the same instant, so the fields are set again to mean hour 0 of
        // that same day in UTC.
        cal.set(viewBounds.getEndX(), viewBounds.getStartX(), viewBounds.getStartY(), 0, 0);
        // Integer division drops the milliseconds, and the answer is stored as a decimal string of
        // epoch seconds.
        setAnswer(String.valueOf(cal.getTimeInMillis() / 1000));
    }




}

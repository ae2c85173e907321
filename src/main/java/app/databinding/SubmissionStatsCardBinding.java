/*
 * Abstract binding holding a stats text view plus model and position variables. The constructor
 * only stores the view, and the variables are plain public fields with no change tracking here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel;

public abstract class SubmissionStatsCardBinding extends ViewDataBinding {
    public final AppCompatTextView statsText;
    public SubmissionStatsCardDataModel model;
    public int position;

    public SubmissionStatsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView statsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statsText = statsText;
    }
}

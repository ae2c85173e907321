/*
 * Observable label with a count for data binding. setLabel notifies observers of binding field
 * 141, while setCount only stores the value, so a bound count shows a new value only when another
 * change refreshes the binding.
 */
package app.ui.binding;

import androidx.databinding.BaseObservable;

public class CountedLabel extends BaseObservable {
    public String label;
    public int count;

    public CountedLabel(String label, int count) {
        setLabel(label);
        setCount(count);
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(141);
    }

    public void setCount(int count) {
        this.count = count;
    }
}

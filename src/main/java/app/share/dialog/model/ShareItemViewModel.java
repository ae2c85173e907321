package app.share.dialog.model;

import androidx.databinding.BaseObservable;

public class ShareItemViewModel extends BaseObservable {
    public String title;
    public String description;
    public int count;

    public int getCount() {
        return this.count;
    }
    public void setCount(int count) {
        this.count = count;
        // Numeric ids must match the generated binding ids for each property, or bound views won't
        // refresh.
        notifyPropertyChanged(155);
    }

    /**
     * The icon drawable shown on the card; it is the value set with setCount, which notifies the
     * same property id (155) that the card binding reads as the icon.
     */
    public int getIconResId() {
        return this.count;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle(){
        return this.title;
    }

    public void setDescription(String description) {
        this.description = description;
        // Must stay the id generated for the description property.
        notifyPropertyChanged(52);
    }

    public void setTitle(String title){
        this.title = title;
        // Must stay the id generated for the title property.
        notifyPropertyChanged(182);
    }
}

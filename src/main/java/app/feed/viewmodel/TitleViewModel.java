/*
 * Holds a title, subtitle and visibility flag for data binding; each setter stores its value and
 * calls notifyPropertyChanged with that property's id so bound views redraw.
 */
package app.feed.viewmodel;

import androidx.databinding.BaseObservable;

public class TitleViewModel extends BaseObservable {

    public boolean visible;

    public String subtitle;

    public String title;

    public boolean isVisible() {
        return visible;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(61);
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(183);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }
}

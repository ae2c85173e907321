package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.hhe.android.googleplay.R;

import app.ui.colors.ColorUtils;

import org.apache.commons.lang3.StringUtils;

public class TitleHeader extends BaseObservable {
    public String title;

    /**
     * Makes the title visible with the login primary color at 35% alpha; for a null header or a
     * title rejected by StringUtils.isNotBlank, visibility and color are left unchanged.
     */
    public static void applyTitleColor(final TextView view, TitleHeader titleHeader) {
        if (titleHeader != null && StringUtils.isNotBlank(titleHeader.getTitle())) {
            view.setVisibility(View.VISIBLE);
            view.setTextColor(ColorUtils.adjustAlpha(ContextCompat.getColor(view.getContext(), R.color.color_login_primary), 0.35F));
        }
    }


    public TitleHeader(String title) {
        setTitle(title);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }
}

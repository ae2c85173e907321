/*
 * Holds one program card's data for data binding and provides loadImage, a static helper that
 * fills an ImageView from a URL. The title, subtitle and image URL setters notify observers, while
 * position and program are only stored. loadImage first clears any Glide request on the view, then
 * loads only URLs that pass both checks. When a load fails, the view's background is set to the
 * overlay color.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.model.Program;
import com.weldatra.hhe.android.googleplay.R;

import app.programs.NetworkUtils;

import org.apache.commons.lang3.StringUtils;

import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;

public class ProgramCard extends BaseObservable {
    public String title;
    public String subtitle;
    public int position;
    public Program program;
    public String imageUrl;


    /**
     * The setters run in order: title, position, subtitle, image URL, program. The notifying ones
     * fire while the object is still being built, before any observer can be attached.
     */
    public ProgramCard(String title, String subtitle, String imageUrl, int position, Program program) {
        setTitle(title);
        setPosition(position);
        setSubtitle(subtitle);
        setImageUrl(imageUrl);
        setProgram(program);
    }

    public static void loadImage(final ImageView view, String url) {
        final Context context = view.getContext();
        // Clearing first cancels any earlier request for this view, so a late result for an old
        // URL cannot overwrite the new image.
        Glide.with(context).clear(view);
        view.setVisibility(View.VISIBLE);
        // Only a URL accepted by StringUtils.isNotBlank and by NetworkUtils.isValidUrl is loaded; otherwise the
        // view stays visible but empty.
        if (StringUtils.isNotBlank(url)) {
            if (NetworkUtils.isValidUrl(url)) {
                GlideImageLoader.loadWithListener(context, url, R.color.multitenant_background, view, new NotifyingImageListener<Drawable>() {
                    @Override
                    public void notifyLoadFailed() {
                        super.notifyLoadFailed();
                        // The base listener's failure handling runs first, and then the view's
                        // background becomes the overlay color.
                        view.setBackgroundResource(R.color.article_card_overlay);
                    }
                });
            }
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Program getProgram() {
        return program;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(20);
    }

    public final void setProgram(Program program) {
        this.program = program;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(140);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(141);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

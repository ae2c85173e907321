package app.share.target;

import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.WeldaTraApplication;

/**
 * Exactly one of packageInfo or resolveInfo is set, depending on which constructor built it.
 */
public class ShareTargetViewModel extends BaseObservable {
    public PackageInfo packageInfo;
    public ResolveInfo resolveInfo;

    // Shows the app's label and icon, from the package info if present, else from the resolve info
    public static void bindAppInfo(TextView textView, ImageView imageView, ShareTargetViewModel viewModel) {
        // Package info wins when present; resolve info is used only as the fallback.
        PackageInfo info = viewModel.packageInfo;
        if (info != null) {
            textView.setText(info.applicationInfo.loadLabel(WeldaTraApplication.getInstance().getPackageManager()).toString());
            imageView.setImageDrawable(viewModel.packageInfo.applicationInfo.loadIcon(WeldaTraApplication.getInstance().getPackageManager()));
        } else {
            // Throws if neither info was set, since resolveInfo is then null.
            textView.setText(viewModel.resolveInfo.loadLabel(WeldaTraApplication.getInstance().getPackageManager()).toString());
            imageView.setImageDrawable(viewModel.resolveInfo.loadIcon(WeldaTraApplication.getInstance().getPackageManager()));
        }
    }

    public ShareTargetViewModel(PackageInfo packageInfo) {

        this.packageInfo = packageInfo;
    }

    public ShareTargetViewModel(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    /**
     * The package of a known share target; null for a row built from a resolved activity.
     */
    public PackageInfo getTargetInfo() {
        return packageInfo;
    }
}

/*
 * Abstract data binding base for a video trimming screen, holding a coordinator root, a progress
 * bar and the trimmer view as final fields, with no variables; the constructor only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.videotrimmer.K4LVideoTrimmer;

public abstract class VideoTrimmerBinding extends ViewDataBinding {

	public final CoordinatorLayout rootLayout;
	public final ProgressBar progressBar;
	public final K4LVideoTrimmer videoTrimmer;

	public VideoTrimmerBinding(Object component, View root, int localFieldCount, CoordinatorLayout rootLayout, ProgressBar progressBar, K4LVideoTrimmer videoTrimmer) {
		super(component, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.progressBar = progressBar;
		this.videoTrimmer = videoTrimmer;
	}
}

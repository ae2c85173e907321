/*
 * Abstract data binding base for a title, logo image and subtitle row, where both texts are
 * AutoDecodeTextView instances. A value callback and an assistant result entry are its variables,
 * and both stay null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class TextImageBinding3 extends ViewDataBinding {

	public final AutoDecodeTextView titleText;
	public final ImageView logoImage;
	public final AutoDecodeTextView subtitleText;
	public ValueCallback presenter;
	public AssistantResultEntry stateHolder;

	public TextImageBinding3(Object component, View root, int localFieldCount, AutoDecodeTextView titleText, ImageView logoImage, AutoDecodeTextView subtitleText) {
		super(component, root, localFieldCount);
		this.titleText = titleText;
		this.logoImage = logoImage;
		this.subtitleText = subtitleText;
	}
}

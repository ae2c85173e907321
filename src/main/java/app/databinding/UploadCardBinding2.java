/*
 * Holds a LinearLayout container and a nested UploadCardBinding header for an
 * UploadContentShortListCardModel; no setter is declared, so a subclass assigns mModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel;

public abstract class UploadCardBinding2 extends ViewDataBinding {
    public UploadContentShortListCardModel mModel;
    public final LinearLayout container;
    public final UploadCardBinding header;

    public UploadCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout container, UploadCardBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
    }
}

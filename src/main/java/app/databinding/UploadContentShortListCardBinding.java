/*
 * Abstract binding holding a thumbnail image and three plain variables: a card data model, a
 * position and an UploadCardListener. The constructor stores only the thumbnail, and nothing here
 * tracks changes to the variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.submit.di.UploadCardListener;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

public abstract class UploadContentShortListCardBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public UploadContentShortListCardDataModel model;
    public int position;
    public UploadCardListener viewModel;

    public UploadContentShortListCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }
}

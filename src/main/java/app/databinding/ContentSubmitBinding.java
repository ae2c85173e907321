/*
 * Holds the thirteen views of a content submission screen: header and body layouts, a toolbar, a
 * back icon and title, an AutoDecodeTextView for input, a SubmissionMediaView, a
 * BottomSheetLayout, a footer layout, a more button, a submit button, and divider and shadow
 * views. It has no variable fields and no binding logic. The constructor hands the root and field
 * count to ViewDataBinding and stores each view in a final field, so every view reference stays
 * fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.advodroid.submitcontent.SubmissionMediaView;

public abstract class ContentSubmitBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final TextView titleText;
    public final View divider;
    public final BottomSheetLayout bottomSheet;
    public final Button submitButton;
    public final AutoDecodeTextView inputText;
    public final ImageButton moreButton;
    public final LinearLayout footerLayout;
    public final SubmissionMediaView mediaView;
    public final Toolbar toolbar;
    public final View shadow;
    public ContentSubmitBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView backIcon
        , ConstraintLayout headerLayout
        , ConstraintLayout bodyLayout
        , TextView titleText
        , View divider
        , BottomSheetLayout bottomSheet
        , Button submitButton
        , AutoDecodeTextView inputText
        , ImageButton moreButton
        , LinearLayout footerLayout
        , SubmissionMediaView mediaView
        , Toolbar toolbar
        , View shadow
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.bottomSheet = bottomSheet;
        this.submitButton = submitButton;
        this.inputText = inputText;
        this.moreButton = moreButton;
        this.footerLayout = footerLayout;
        this.mediaView = mediaView;
        this.toolbar = toolbar;
        this.shadow = shadow;
    }
}

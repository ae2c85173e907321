/*
 * Adapter that lists counted labels, one row each, using the program_list_row layout. bindItem
 * puts the label model and the click callback on the row binding. applyRowStyle then gives the
 * label text and a right arrow drawable the login primary color and places the arrow at the
 * label's end.
 */
package app.programlist;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import app.databinding.ProgramListRowBinding;
import app.ui.binding.CountedLabel;
import d.u.a.h0.a.SingleLayoutAdapter;
import app.ui.databinding.BindingCallback;
import app.ui.databinding.BindingViewHolder;
import app.ui.colors.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends SingleLayoutAdapter<ProgramListRowBinding> {
  public BindingCallback listener;
  public List<CountedLabel> programs = new ArrayList<>();


  public ProgramListAdapter(BindingCallback listener, List<CountedLabel> programs) {
    super(R.layout.program_list_row);
    this.listener = listener;
    // Kept by reference rather than copied; the list must be non-null because getItemCount reads
    // its size.
    this.programs = programs;
  }

@Override
  public int getItemCount() {
    return programs.size();
  }

@Override
  public void bindItem(BindingViewHolder<ProgramListRowBinding> holder, int position, List<Object> payloads) {
    holder.binding.setViewModel(programs.get(position));
    holder.binding.setItem(listener);
    // Styling runs after the data is bound on each bind, so a recycled row is always restyled.
    applyRowStyle(holder);
  }

  public void applyRowStyle(BindingViewHolder<ProgramListRowBinding> holder) {
    holder.binding.label.setTextColor(ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.color_login_primary));
    Drawable drawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.program_list_right_arrow);
    UiUtils.tintDrawable(drawable, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.color_login_primary));
    // The relative end slot puts the arrow on the right in left-to-right layouts and on the left
    // in right-to-left ones; intrinsic bounds size it from the drawable itself.
    holder.binding.label.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
  }
}

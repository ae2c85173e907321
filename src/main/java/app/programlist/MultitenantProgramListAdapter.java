/*
 * Adapter that shows one row per program card, all using the multitenant row layout. Each bind
 * puts the card and the shared click callback on the row binding. It then restyles the row: the
 * title is black and the arrow is tinted a faded black. Colors and the drawable are loaded from
 * the application instance, not from the row's own context.
 */
package app.programlist;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import app.databinding.ArrowItemBindingBase;
import app.ui.binding.ProgramCard;
import d.u.a.h0.a.SingleLayoutAdapter;
import app.ui.databinding.BindingCallback;
import app.ui.databinding.BindingViewHolder;
import app.ui.colors.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MultitenantProgramListAdapter extends SingleLayoutAdapter<ArrowItemBindingBase> {
    public BindingCallback listener;
    public List<ProgramCard> programs = new ArrayList<>();


    public MultitenantProgramListAdapter(BindingCallback listener, List<ProgramCard> programs) {
        super(R.layout.multitenant_program_list_row);
        this.listener = listener;
        // The caller's list is kept by reference, so later changes to it show up once the adapter
        // is notified. getItemCount reads its size, so the list must not be null.
        this.programs = programs;
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
    public void bindItem(BindingViewHolder<ArrowItemBindingBase> holder, int position, List<Object> payloads) {
        holder.binding.setProgramCard(programs.get(position));
        holder.binding.setCallback(listener);
        applyRowStyle(holder);
    }

    /**
     * Runs on every bind, so a recycled row gets the same colors and arrow no matter what it
     * showed before.
     */
    public void applyRowStyle(BindingViewHolder<ArrowItemBindingBase> holder) {
        holder.binding.titleView.setTextColor(ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.black));
        Drawable drawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.program_list_right_arrow);
        UiUtils.tintDrawable(drawable, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.black_50_fade));
        holder.binding.arrow.setImageDrawable(drawable);
    }
}

/*
 * Lists the programs published for this app's package and platform and opens the chosen one.
 * onResume calls loadPrograms, which fetches only while programResponse is null. A single program
 * is opened at once and the screen finishes; otherwise the response is stored and setupProgramList
 * fills the recycler with labels whose count is the program's index. Failures show snackbars whose
 * retry reruns loadPrograms. The static helpers give the anonymous listener and error handler
 * access to the activity's members.
 */
package com.weldatra.advodroid.login.programlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;
import app.consent.AppPreferences;
import app.consent.LandingAssets;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.MainActivity;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProgramApi;
import app.programlist.ProgramListActivityBase;
import app.programlist.ProgramListAdapter;
import app.databinding.ScrollBinding;
import app.ui.binding.CountedLabel;
import app.ui.binding.TitleHeader;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;
import app.ui.databinding.BindingCallback;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.UiUtils;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import org.apache.commons.lang3.StringUtils;

@AndroidEntryPoint
public class ProgramListActivity extends ProgramListActivityBase {
    public transient @Inject ProgramApi networkService;
    public ScrollBinding binding;

    public static void retryLoad(ProgramListActivity activity) {
        activity.loadPrograms();
    }

    public static ScrollBinding getBinding(ProgramListActivity activity) {
        return activity.binding;
    }

    public static ProgramResponse setProgramResponse(ProgramListActivity activity, ProgramResponse programResponse) {
        activity.programResponse = programResponse;
        return programResponse;
    }

    public static void showErrorSnackbarFor(ProgramListActivity activity, String message) {
        activity.showErrorSnackbar(message);
    }

    /**
     * Set only by a response with other than one program, and it doubles as the guard that stops
     * loadPrograms from fetching again.
     */
    public ProgramResponse programResponse;

    @Override public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The arrow drawable is tinted with the cached highlight colour before the layout is
        // inflated.
        UiUtils.tintDrawable(ContextCompat.getDrawable(
                WeldaTraApplication.getInstance(), R.drawable.program_list_right_arrow),
                LandingAssets.getCacheColorHighlight(this));

        this.binding = DataBindingUtil.setContentView(this, R.layout.program_list_activity);
    }

    @Override public void onResume() {
        super.onResume();
        loadPrograms();
    }

    public final void loadPrograms() {
        // A stored response means the list is already built. Returning here keeps each onResume
        // from refetching and from adding another divider.
        if (this.programResponse != null) {
            return;
        }
        this.binding.scrollView.setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.networkService.getProgramsByPlatform(getApplicationContext().getPackageName(), getString(R.string.platform),
                new Response.Listener<ProgramResponse>() {
                    @Override public void onResponse(ProgramResponse response) {
                        // A null response, or one arriving after the activity began finishing, is
                        // ignored except that the progress bar is still hidden at the end.
                        if (!ProgramListActivity.this.isFinishing() && response != null) {
                            ProgramListActivity.getBinding(ProgramListActivity.this).scrollView.setVisibility(View.VISIBLE);
                            // With exactly one program the response is never stored, so
                            // programResponse stays null.
                            if (response.getPrograms().size() == 1) {
                                ProgramListActivity.getBinding(ProgramListActivity.this).setScrollModel(
                                        new TitleHeader(""));
                                ProgramListActivity.this.openProgram((Program) response.getPrograms().get(0));
                                ProgramListActivity.this.finish();
                            } else {
                                ProgramListActivity.getBinding(ProgramListActivity.this).setScrollModel(
                                        new TitleHeader(ProgramListActivity.this.getString(
                                                R.string.app_name)));
                                ProgramListActivity.setProgramResponse(ProgramListActivity.this, response);
                                ProgramListActivity.this.setupProgramList();
                            }
                        }
                        ProgramListActivity.getBinding(ProgramListActivity.this).progressBar.setVisibility(View.GONE);
                    }
                },
                new ApiErrorHandler() {
                    private void retry() {
                        retryLoad(ProgramListActivity.this);
                    }

                    @Override
                    public void onNetworkError(ApiError error) {
                        // Shows the offline message in a snackbar whose retry calls loadPrograms;
                        // that fetches again because programResponse is still null after a
                        // failure.
                        showErrorSnackbarFor(ProgramListActivity.this, getString(R.string.network_offline));
                    }

                    @Override
                    public void handleApiError(ApiError error) {
                        // The base handling runs first, then the not-found message is shown for
                        // every API error that reaches this method.
                        super.handleApiError(error);
                        showErrorSnackbarFor(ProgramListActivity.this, getString(R.string.api_404_error));
                    }

                    @Override
                    public void onTimeoutError(ApiError error) {
                        SnackbarHelper.showNetworkTimeoutSnackbar(ProgramListActivity.this, getBinding(ProgramListActivity.this).coordinator, () -> retry());
                    }
                });
    }

    public final void showErrorSnackbar(String message) {
        // Uses INVISIBLE rather than GONE, so the spinner keeps its space in the layout.
        this.binding.progressBar.setVisibility(View.INVISIBLE);
        // Indefinite length keeps the snackbar until its retry action or another dismissal.
        Snackbar errorBar = Snackbar.make(this.binding.coordinator, message, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = errorBar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), android.R.color.white));
        ((TextView) snackbarView.findViewById(sdk.pendo.io.R.id.snackbar_text)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.black));
        errorBar.setActionTextColor(LandingAssets.getCacheColorTertiary(this.getApplicationContext()));
        errorBar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad(ProgramListActivity.this);
            }
        });
        errorBar.show();
    }

    public void openProgram(Program program) {
        // With a non-blank stored session id, the main screen opens and the chosen program is not
        // passed; without one, assets load for the chosen program.
        if (StringUtils.isNoneBlank(AppPreferences.getSessionIdFromContext(this))) {
            startActivity(MainActivity.createLaunchIntent(this));
        } else {
            startActivity(AssetsLoadingActivity.createProgramIntent(this, program));
        }
    }

    private void onProgramClicked(CountedLabel item) {
        // A label's count is its position in programResponse, so it indexes straight back to its
        // program. For programs A, B, C, tapping B's label (count 1) opens B.
        openProgram((Program) this.programResponse.getPrograms().get(item.getCount()));
    }

    public void setupProgramList() {
        BindingCallback<CountedLabel> callback = item -> onProgramClicked(item);
        // The value 1 is DividerItemDecoration.VERTICAL.
        this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        ViewCompat.setNestedScrollingEnabled(this.binding.recyclerView, false);
        // A missing response or program list leaves the recycler without an adapter.
        if (this.programResponse != null && this.programResponse.getPrograms() != null) {
            List<CountedLabel> items = new ArrayList<>();
            for (int i = 0; i < this.programResponse.getPrograms().size(); i++) {
                items.add(i, new CountedLabel(
                        ((Program) this.programResponse.getPrograms().get(i)).getName(), i));
            }
            this.binding.recyclerView.setAdapter(new ProgramListAdapter(callback, items));
        }
    }
}

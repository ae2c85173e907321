/*
 * Persistent job that needs the network and signs the user out of a program through ProgramApi,
 * reporting the outcome to EventTracker. Its services are injected at the start of onRun. In cache
 * mode, onRun first makes the first logged-in program current and reads the session and account
 * ids from preferences. It then sends the remaining program ids as a comma-joined list. Otherwise
 * the constructor's ids are sent and programIds stays null.
 */
package assistant.jobs.logout;

import com.weldatra.advodroid.WeldaTraApplication;

import app.analytics.event.EventTracker;
import app.assistant2.ProgramManager;
import app.consent.AppPreferences;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProgramApi;

import com.birbit.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class LogoutJob extends AssistantBaseJob {

    public String orgId;
    public String programName;
    /**
     * Comma-joined ids, set only in cache mode and null otherwise.
     */
    public String programIds;
    public boolean fromCache = false;

    /**
     * Transient, so the persisted job does not serialize it; onRun injects it again on every run.
     */
    @Inject
    public transient ProgramApi adminService;

    @Inject
    public ProgramManager programDataCacheManager ;


    public LogoutJob(String orgId,String programName) {
        // Jobs in the "admin_logout_action" group run one at a time, and persist() keeps this job
        // queued across process restarts until it runs.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("admin_logout_action"));
        this.orgId = orgId;
        this.programName = programName;

    }

    /**
     * The learnerCardId goes into programName. When fromCache is true, both ids are replaced in
     * onRun().
     */
    public LogoutJob(String orgId, String learnerCardId, boolean fromCache) {
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("admin_logout_action"));
        this.fromCache = fromCache;
        this.orgId = orgId;
        this.programName = learnerCardId;
    }

    @Override
    public void onRun() {
        // Injection has to come first, because both service fields are used below.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        if (fromCache) {
            // Switch to the first cached program and send the remaining ids along with the logout
            List<String> loggedInPrograms = programDataCacheManager.getLoggedProgramIds();
            app.storage.AppPreferences.setProgramId(loggedInPrograms.get(0));
            this.orgId = AppPreferences.getSessionIdFromContext(this.getApplicationContext());
            this.programName = AppPreferences.getCurrentAccountId();
            // Removing index 0 after it has been used leaves only the other programs for the join.
            loggedInPrograms.remove(0);
            programIds = StringUtils.join(loggedInPrograms, ",");
        }
        Timber.e("Performing logout from program %s", programName);
        // Sends the package name, program, org and extra ids. Success logs two sign-out events, a
        // network error reports its status code, and other API errors run the default handler
        // before being tracked.
        adminService.logout(this.getApplicationContext().getPackageName(), programName, orgId, programIds, response -> {
                EventTracker.trackOrganizationMenuEvent("ADV:Settings:SignOut:success");
                EventTracker.trackOrganizationMenuEvent("ADV:Menu:SignOut:success");

            },
            new ApiErrorHandler(){
                @Override
                public void onNetworkError(ApiError error) {
                    EventTracker.sendErrorEvent("ADV:Settings:SignOut:error","organization_menu",String.valueOf(error.statusCode),"No Network Error");
                }

                @Override
                public void handleApiError(ApiError apiError) {
                    super.handleApiError(apiError);
                    EventTracker.trackErrorEvent("ADV:Settings:SignOut:error","organization_menu",apiError);
                }
            });
    }
}

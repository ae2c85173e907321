/*
 * Joins ProfileRemoteSource to the application database. Remote calls return Singles of profiles
 * or organization pages and log failures through Timber, while the database side reads profiles as
 * LiveData or a Single and writes them on the io scheduler. fetchProfileAndStore links the two by
 * starting a separate save once a fetch succeeds.
 */
package app.profile.repo;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import orgchart.model.OrgChartResponse;
import app.profile.model.ProfileResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ProfileRepository {

    public final ProfileRemoteSource profileRemote;
    public final ApplicationDataBase database;

    @Inject
    public ProfileRepository(ApplicationDataBase database, ProfileRemoteSource profileRemote) {
        this.database = database;
        this.profileRemote = profileRemote;
    }

    /**
     * Passes straight through to getPage, with logicNode filling its nodeLevel slot; nothing is
     * written to the database.
     */
    public Single<OrgChartResponse> updateProfile(String userId, String spanOfControl, String logicNode, int pageNumber) {
        return profileRemote.getPage(userId, spanOfControl, logicNode, pageNumber);
    }


    /*** Fetch Profile from API ***/
    public Single<ProfileResponse> fetchProfile(String profileId) {
        return profileRemote
                .getProfile(profileId)
                .doOnError(throwable -> Timber.e("Fetching profile error : %s", throwable.getMessage()));
    }

    /**
     * Completes as soon as the fetch succeeds. The save started in doOnSuccess runs on its own
     * subscription, so completion does not wait for the insert, and an insert failure is only
     * logged.
     */
    public Completable fetchProfileAndStore(String profileId) {
        return Completable.fromSingle(fetchProfile(profileId)
                .doOnSuccess(this::subscribeSave))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void subscribeSave(ProfileResponse event) throws Exception {
        // The empty callbacks consume the outcome so an insert error does not reach RxJava's
        // global handler; saveProfile has already logged it.
        saveProfile(event).subscribe(() -> { }, throwable -> { });
    }

    public Single<ProfileResponse> fetchEditProfile(String profileId) {
        return profileRemote.getEditProfile(profileId).doOnError(throwable -> Timber.e("Fetching edit profile error : %s", throwable.getMessage()));
    }


    /*** Load Profile from database ***/
    public LiveData<ProfileResponse> getProfileLive(String profileId) {
        return database.getEventDao().getLiveById(profileId);
    }

    public Single<ProfileResponse> loadProfile(String profileId) {
        // Only the subscription moves to io; with no observeOn, results are not switched to the
        // main thread.
        return database.getEventDao().getById(profileId).subscribeOn(Schedulers.io());
    }


    /*** Save Profile to database ***/
    public Completable saveProfile(ProfileResponse profile) {
        // Runs as soon as saveProfile is called, before anything subscribes, and changes the
        // passed profile so its cursor becomes its own profile id. If getProfile() is null, this
        // throws at once.
        profile.setCursor(profile.getProfile().getProfileId());
        return Completable
                .fromAction(() -> insertProfile(profile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Timber.e("Profile insertOrUpdate Failed : %s", throwable.getMessage()));
    }

    /**
     * The profile is wrapped in a one-element array to fit the DAO's insert signature.
     */
    private void insertProfile(ProfileResponse profile) throws Exception {
        database.getEventDao().insert(new ProfileResponse[]{profile});
    }
}

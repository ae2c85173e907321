/*
 * Serves submission screens by combining a local profile store with FeedRemoteSource. Remote feeds
 * become ImageModel cards through ProfileCardFactory, either as one recent list or grouped by
 * CardType from a submission summary. Profiles are read, keyed by cursor and saved through
 * ProfileRepository. Most Singles subscribe on Schedulers.io() and deliver on the main thread.
 * fetchSubmissionsByStatus gets main-thread delivery from its inner Single, and
 * fetchSubmissionItems sets no scheduler. Building the grouped map waits on a blocking local
 * profile read.
 */
package app.client.core.data.submission;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.feed.Feed;

import app.consent.UiConstants;
import app.content.access.model.UserRole;
import app.feed.repository.FeedRemoteSource;
import app.profile.repo.ProfileRepository;
import app.feed.channel.PromotedChannelCard;
import app.feed.mapping.FeedCardMapper;
import app.profile.cards.ImageModel;
import app.client.core.profile.cards.ProfileCardFactory;
import app.profile.model.ProfileResponse;
import orgchart.model.OrgChartItem;
import orgchart.model.Subordinate;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.schedulers.Schedulers;

@Singleton
public class SubmissionRepositoryImpl implements SubmissionRepository {

    public final ProfileRepository localStore;
    public final FeedRemoteSource remoteSource;

    @Inject
    public SubmissionRepositoryImpl(ProfileRepository profilePrefs, FeedRemoteSource apiHelper) {
        this.localStore = profilePrefs;
        this.remoteSource = apiHelper;
    }

    // Keys the profile by its own id, else by the given one (readers compare the cursor with the user id).
    public static ProfileResponse applyFallbackName(String str, ProfileResponse profile) throws Exception {
        // With one argument, StringUtils.isNoneBlank is true only for a non-null id that has a
        // non-whitespace character. An id of "  " or a null inner profile makes the cursor the
        // given str. The same instance is changed and returned.
        if (profile.getProfile() != null && StringUtils.isNoneBlank(profile.getProfile().getProfileId())) {
            profile.setCursor(profile.getProfile().getProfileId());
        } else {
            profile.setCursor(str);
        }
        return profile;
    }

    /**
     * Tags every card with CardType.RECENT and the source label recent_activity. The caller,
     * fetchSubmissions, sets the schedulers.
     */
    private SingleSource buildRecentActivity(List<Feed> feeds) throws Exception {
        return Single.just(toSubmissionItems(feeds, UiConstants.CardType.RECENT, "recent_activity"));
    }

    private SingleSource buildSubmissionSummary(String userId, SubmitSummaryResponse submitSummaryResponse) throws Exception {
        // Single.just evaluates buildSummaryMap at once, inside the flatMap on the thread that
        // delivered the summary. So subscribeOn here does not move that work, including its
        // blocking profile read; only delivery moves to the main thread.
        return Single
                .just(buildSummaryMap(submitSummaryResponse, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public LiveData<ProfileResponse> observeSubmission(String submissionId) {
        return localStore.getProfileLive(submissionId);
    }

    @Override
    public Single<List<PromotedChannelCard>> fetchChannelSubmissions(String userId) {
        return remoteSource
                .fetchChannelFeeds(userId)
                .flatMap(channels -> {
                    // Only the first returned feed is mapped into channel cards. An empty response
                    // gives an empty list rather than an error.
                    if (!channels.isEmpty()) {
                        return Single.just(FeedCardMapper.mapFeedsToChannels(channels.get(0), userId));
                    } else {
                        return Single.just(new ArrayList<PromotedChannelCard>());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<HashMap<UiConstants.CardType, List<ImageModel>>> fetchSubmissionsByStatus(String userId) {
        // No scheduler is set on this outer chain. Main-thread delivery comes from the inner
        // Single built by buildSubmissionSummary.
        return remoteSource
                .fetchSubmissionSummary()
                .flatMap(summaryResponse -> buildSubmissionSummary(userId, summaryResponse));
    }

    @Override
    public Completable saveSubmission(ProfileResponse user) {
        return localStore.saveProfile(user);
    }

    @Override
    public Single<List<ImageModel>> fetchSubmissions(String userId) {
        return remoteSource
                .fetchRecentFeeds(userId)
                .flatMap(this::buildRecentActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteSubmission(String submissionId) {
        // Fetches the profile with this id and stores it.
        return localStore.fetchProfileAndStore(submissionId);
    }

    @Override
    public Single<ProfileResponse> fetchSubmission(String submissionId) {
        return localStore
                .fetchEditProfile(submissionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ProfileResponse> fetchNamedSubmission(final String str) {
        return localStore
                .fetchProfile(str)
                .map(new SetFallbackNameFunction(str))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<OrgChartItem>> fetchSubmissionItems(String userId, int channelId, String str, String str2) {
        return localStore
                .updateProfile(userId, str, str2, channelId)
                .flatMap(userProfileResponse -> Single.create(emitter -> {
                    // When subordinates are null or empty, neither onSuccess nor onError is
                    // called, so the returned Single emits nothing. No scheduler is applied in
                    // this method.
                    if (userProfileResponse.getSubordinates() != null && !userProfileResponse.getSubordinates().isEmpty()) {
                        List<OrgChartItem> items = new ArrayList<>();
                        for (Subordinate subordinate : userProfileResponse.getSubordinates()) {
                            // A null currentUser flag counts as false. Each item starts from the
                            // level and this flag, then populate fills it from the subordinate.
                            OrgChartItem item = new OrgChartItem(subordinate.getLevel(), subordinate.getCurrentUser() != null ? subordinate.getCurrentUser() : false);
                            item.populate(subordinate);
                            items.add(item);
                        }
                        emitter.onSuccess(items);
                    }
                }));
    }

    public final List<ImageModel> toSubmissionItems(List<Feed> feeds, UiConstants.CardType cardType, String str) {
        // Delegates to ProfileCardFactory. str is the source label passed through, such as
        // submission or recent_activity.
        return ProfileCardFactory.createCards(feeds, cardType, str);
    }

    public final HashMap<UiConstants.CardType, List<ImageModel>> buildSummaryMap(SubmitSummaryResponse submitSummaryResponse, String userId) {
        HashMap<UiConstants.CardType, List<ImageModel>> items = new HashMap<>();
        // A null or empty summary yields an empty map, not an error.
        if (submitSummaryResponse != null && !submitSummaryResponse.isSummaryResponseEmpty()) {
            // The role comes from the stored profile, read synchronously with blockingGet and
            // mapped through fromLabel before isBasicRole. This method therefore waits on the
            // local store.
            UserRole.Companion companion = UserRole.Companion;
            // Drafts are left out for the basic role.
            if (!companion.isBasicRole(companion.fromLabel(((ProfileResponse) localStore.loadProfile(userId).blockingGet()).getProfile().getRoleLabel()))) {
                UiConstants.CardType cardType = UiConstants.CardType.DRAFT;
                items.put(cardType, toSubmissionItems(submitSummaryResponse.getDrafts(), cardType, "submission"));
            }
            // These four types are always added for a non-empty summary. The map holds four keys
            // for a basic role and five otherwise.
            UiConstants.CardType cardType2 = UiConstants.CardType.PUBLISHED;
            items.put(cardType2, toSubmissionItems(submitSummaryResponse.getPublished(), cardType2, "submission"));
            UiConstants.CardType cardType3 = UiConstants.CardType.PENDING;
            items.put(cardType3, toSubmissionItems(submitSummaryResponse.getPending(), cardType3, "submission"));
            UiConstants.CardType cardType4 = UiConstants.CardType.ARCHIVED;
            items.put(cardType4, toSubmissionItems(submitSummaryResponse.getArchived(), cardType4, "submission"));
            UiConstants.CardType cardType5 = UiConstants.CardType.SCHEDULED;
            items.put(cardType5, toSubmissionItems(submitSummaryResponse.getScheduled(), cardType5, "submission"));
        }
        return items;
    }

}

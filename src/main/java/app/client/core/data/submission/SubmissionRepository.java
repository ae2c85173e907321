/*
 * Declares the submission data operations that SubmissionRepositoryImpl provides. These are a
 * LiveData view of a stored profile, Singles that load channel cards, recent or status-grouped
 * cards, profiles and org-chart items, and Completables for local profile writes.
 */
package app.client.core.data.submission;

import androidx.lifecycle.LiveData;

import app.consent.UiConstants;
import app.feed.channel.PromotedChannelCard;
import app.profile.cards.ImageModel;
import app.profile.model.ProfileResponse;
import orgchart.model.OrgChartItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public interface SubmissionRepository {

    LiveData<ProfileResponse> observeSubmission(String userId);

    Single<List<PromotedChannelCard>> fetchChannelSubmissions(String userId);

    Single<HashMap<UiConstants.CardType, List<ImageModel>>> fetchSubmissionsByStatus(String userId);

    Completable saveSubmission(ProfileResponse user);

    Single<List<ImageModel>> fetchSubmissions(String userId);

    Completable deleteSubmission(String userId);

    Single<ProfileResponse> fetchSubmission(String userId);

    Single<ProfileResponse> fetchNamedSubmission(String userName);

    /**
     * The implementation forwards offset, sort and tab to ProfileRepository.updateProfile and maps
     * the subordinates of the result to items.
     */
    Single<List<OrgChartItem>> fetchSubmissionItems(String userId, int offset, String sort, String tab);

}

package app.client.core.data.submission;

import androidx.lifecycle.LiveData;

import app.consent.UiConstants;
import app.feed.channel.PromotedChannelCard;
import app.profile.cards.ImageModel;
import app.profile.model.ProfileResponse;
import orgchart.model.OrgChartItem;

import e.b.b_2;
import e.b.p;

import java.util.HashMap;
import java.util.List;

/**
 * Loads and stores profile-backed submission data for a user.
 */
public interface SubmissionRepository {

    LiveData<ProfileResponse> observeSubmission(String userId);

    p<List<PromotedChannelCard>> fetchChannelSubmissions(String userId);

    p<HashMap<UiConstants.CardType, List<ImageModel>>> fetchSubmissionsByStatus(String userId);

    b_2 saveSubmission(ProfileResponse user);

    p<List<ImageModel>> fetchSubmissions(String userId);

    b_2 deleteSubmission(String userId);

    p<ProfileResponse> fetchSubmission(String userId);

    p<ProfileResponse> fetchNamedSubmission(String userName);

    /**
     * Emits org chart rows only when the profile has subordinates.
     */
    p<List<OrgChartItem>> fetchSubmissionItems(String userId, int offset, String sort, String tab);

}

/*
 * Declares access to queued upload jobs: a LiveData list of all jobs, Completables that add or
 * remove one, and a Single lookup by upload id.
 */
package app.client.core.data.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UploadContentRepository {

    LiveData<List<UploadContentJobModel>> getUploadJobs();

    Completable enqueueUpload(UploadContentJobModel job);

    Completable removeUpload(String uploadId, String targetId);

    Single<UploadContentJobModel> observeUpload(String uploadId);

}

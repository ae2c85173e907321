package app.client.core.data.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import e.b.b_2;
import e.b.p;

import java.util.List;

/**
 * Stores, lists and removes pending upload jobs.
 */
public interface UploadContentRepository {

    LiveData<List<UploadContentJobModel>> getUploadJobs();

    b_2 enqueueUpload(UploadContentJobModel job);

    /**
     * targetId names a file that is deleted along with the job.
     */
    b_2 removeUpload(String uploadId, String targetId);

    p<UploadContentJobModel> observeUpload(String uploadId);

}

package app.client.core.data.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import app.client.core.data.upload.local.UploadDataStore;
import app.programs.FileUtils;

import e.b.b_2;
import e.b.p;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Upload jobs are stored in the database; writes run on a.b() and results arrive on e.b.u.b.a.a().
 */
@Singleton
public class UploadContentRepositoryImpl implements UploadContentRepository {

    public final UploadDataStore dataStore;

    @Inject
    public UploadContentRepositoryImpl(UploadDataStore dataStore) {
        this.dataStore = dataStore;
    }

    private void saveUploadJob(UploadContentJobModel job) throws Exception {
        dataStore.insertUploadJob(job);
    }

    /**
     * The database row is removed before the file, so a failure deleting the file leaves no job
     * row behind.
     */
    private void deleteUploadJob(String uploadId, String targetId) throws Exception {
        dataStore.removeUploadJob(uploadId);
        FileUtils.removeFile(targetId);
    }

    @Override
    public LiveData<List<UploadContentJobModel>> getUploadJobs() {
        return dataStore.observeUploadJobs();
    }

    @Override
    public b_2 enqueueUpload(UploadContentJobModel job) {
        return b_2.n(() -> saveUploadJob(job))
                .w(e.b.b0.a.b())
                .r(e.b.u.b.a.a());
    }

    @Override
    public b_2 removeUpload(String uploadId, String targetId) {
        return b_2.n(() -> deleteUploadJob(uploadId, targetId))
                .w(e.b.b0.a.b())
                .r(e.b.u.b.a.a());
    }

    @Override
    public p<UploadContentJobModel> observeUpload(String uploadId) {
        // findUploadJob runs at call time on the calling thread; only emission is shifted to the
        // schedulers.
        return p.o(dataStore.findUploadJob(uploadId))
                .x(e.b.b0.a.b())
                .q(e.b.u.b.a.a());
    }

}

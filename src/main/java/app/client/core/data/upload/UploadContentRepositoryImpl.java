/*
 * Adapts UploadDataStore's direct database calls to RxJava. Each write or lookup is wrapped in a
 * deferred Completable or Single, so the database is touched only when a caller subscribes, and
 * every subscription repeats the work. Removal deletes both the stored row and a file.
 */
package app.client.core.data.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import app.client.core.data.upload.local.UploadDataStore;
import app.programs.FileUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Upload jobs are stored in the database; writes run on Schedulers.io() and results arrive on AndroidSchedulers.mainThread().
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
     * The row is deleted before the file named by targetId. If the delete throws, the file is left
     * in place and the Completable errors.
     */
    private void deleteUploadJob(String uploadId, String targetId) throws Exception {
        dataStore.removeUploadJob(uploadId);
        FileUtils.removeFile(targetId);
    }

    @Override
    public LiveData<List<UploadContentJobModel>> getUploadJobs() {
        // The LiveData comes straight from the store, with no RxJava scheduling.
        return dataStore.observeUploadJobs();
    }

    @Override
    public Completable enqueueUpload(UploadContentJobModel job) {
        // fromAction defers the insert. Any exception it throws reaches the subscriber as onError
        // on the main thread.
        return Completable.fromAction(() -> saveUploadJob(job))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable removeUpload(String uploadId, String targetId) {
        return Completable.fromAction(() -> deleteUploadJob(uploadId, targetId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<UploadContentJobModel> observeUpload(String uploadId) {
        // findUploadJob runs on subscription on the io scheduler; the result arrives on the main
        // thread.
        return Single.fromCallable(() -> dataStore.findUploadJob(uploadId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

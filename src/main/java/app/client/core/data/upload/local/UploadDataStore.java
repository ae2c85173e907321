/*
 * Wraps the session DAO of ApplicationDataBase for upload job rows: lookup by id, a LiveData of
 * all rows, insert, and delete by id. The methods call the DAO directly without any scheduler, so
 * UploadContentRepositoryImpl moves the lookup, insert and delete onto Schedulers.io().
 */
package app.client.core.data.upload.local;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UploadDataStore {

    public final ApplicationDataBase database;

    @Inject
    public UploadDataStore(ApplicationDataBase database) {
        this.database = database;
    }

    public UploadContentJobModel findUploadJob(String uploadId) {
        return database.getSessionDao().getById(uploadId);
    }

    public LiveData<List<UploadContentJobModel>> observeUploadJobs() {
        return database.getSessionDao().getAllLive();
    }

    public void insertUploadJob(UploadContentJobModel job) {
        database.getSessionDao().insert(job);
    }

    public void removeUploadJob(String uploadId) {
        database.getSessionDao().delete(uploadId);
    }

}

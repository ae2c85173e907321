/*
 * Declares the storage operations for upload job records: lookup by uid, an observable list of all
 * jobs, and deletion by uid or of every job.
 */
package app.assistant.dao;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.List;

public abstract class UploadJobDao implements BaseDao2<UploadContentJobModel> {

  public abstract UploadContentJobModel getById(String uid);

  public abstract LiveData<List<UploadContentJobModel>> getAllLive();

  public abstract void delete(String uid);

  public abstract void deleteAll();
}

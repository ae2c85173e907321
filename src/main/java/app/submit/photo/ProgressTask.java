package app.submit.photo;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

/**
 * Background task over string arguments (e.g. the url to fetch) that tells the user what it is
 * doing: the status text is shown when the task starts.
 */
public abstract class ProgressTask<Result> extends AsyncTask<String, Void, Result> {

    public final Context progressContext;
    public final String status;

    public ProgressTask(Context context, String status) {
        this.progressContext = context;
        this.status = status;
    }

    @Override
    public void onPreExecute() {
        if (progressContext != null && StringUtils.isNotBlank(status)) {
            Toast.makeText(progressContext, status, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public abstract Result doInBackground(String... params);
}

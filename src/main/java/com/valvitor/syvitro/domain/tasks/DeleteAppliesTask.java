/*
 * Deletes job applications on the server in the background, with one synchronous request each,
 * using the candidate id from settings. doInBackground records each application whose request
 * returned without throwing. onPostExecute then runs on the main thread and compares that count
 * with the input size to choose the listener callback.
 */
package com.valvitor.syvitro.domain.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.IAPIService;

import java.util.ArrayList;
import java.util.List;

public class DeleteAppliesTask extends AsyncTask<Void, Void, Void> {

    private final List<JobApplication> mApplies;
    /**
     * Stays null when there was nothing to delete, which onPostExecute reports as failure.
     */
    private List<JobApplication> mIdsDeleted;
    private DeleteAppliesListener mCallback;
    private final Context mContext;

    public DeleteAppliesTask(Context context, List<JobApplication> applies, DeleteAppliesListener deleteAppliesListener) {
        this.mApplies = applies;
        this.mCallback = deleteAppliesListener;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (mApplies != null && mApplies.size() != 0) {
            IAPIService apiService = App.restClient.getApiService();
            mIdsDeleted = new ArrayList<>();

            // Holds the list's monitor for the whole loop, so other code synchronizing on the same
            // list waits until every request has run.
            synchronized (mApplies) {
                for (JobApplication apply : mApplies) {
                    try {
                        // Unlike alert deletion, no response text is checked: any call that does
                        // not throw counts as deleted, and a throwing call is logged and skipped.
                        apiService.deleteJobApplicationSync(App.settingsService.getCandidateId(), apply.id);
                        mIdsDeleted.add(apply);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // mIdsDeleted stays null when there was nothing to delete, which is reported as a failure.
        if (mCallback != null && mIdsDeleted == null) {
            mCallback.onAppliesDeletionFailed();
        } else if (mCallback != null) {
            // All applications deleted gives full success; fewer, including none, gives the
            // partial callback, so 4 applies with 1 deleted call
            // onAppliesDeletedSuccessWithSomeErrors with a one-item list.
            if (mIdsDeleted.size() == mApplies.size()) {
                mCallback.onAppliesDeletedSuccess(mIdsDeleted);
            } else if (mIdsDeleted.size() < mApplies.size()) {
                mCallback.onAppliesDeletedSuccessWithSomeErrors(mIdsDeleted);
            } else {
                mCallback.onAppliesDeletionFailed();
            }
        }
    }

    public interface DeleteAppliesListener {
        void onAppliesDeletedSuccess(List<JobApplication> idsDeleted);
        void onAppliesDeletedSuccessWithSomeErrors(List<JobApplication> idsDeleted);
        void onAppliesDeletionFailed();
    }
}

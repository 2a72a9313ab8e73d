/*
 * Deletes a list of alerts on the server in the background, with one synchronous request per alert
 * for the candidate id in settings. doInBackground collects the alerts the server confirms.
 * onPostExecute then runs on the main thread and compares that count with the input size to pick a
 * listener callback.
 */
package com.valvitor.syvitro.domain.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.domain.IAPIService;

import java.util.ArrayList;
import java.util.List;

public class DeleteAlertsTask extends AsyncTask<Void, Void, Void> {

    private List<Alert> mAlerts;
    /**
     * Stays null when there were no alerts; onPostExecute then reports failure.
     */
    private List<Alert> mIdsDeleted;
    private DeleteAlertsListener mCallback;
    private final Context mContext;

    public DeleteAlertsTask(Context context, List<Alert> alerts, DeleteAlertsListener deleteAlertsListener) {
        this.mAlerts = alerts;
        this.mCallback = deleteAlertsListener;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (mAlerts != null && mAlerts.size() != 0) {
            IAPIService apiService = App.restClient.getApiService();
            mIdsDeleted = new ArrayList<>();

            // An alert counts as deleted only when the response equals the exact success text; any
            // other response or an exception leaves it out, and the loop moves on to the next
            // alert.
            for (Alert alert : mAlerts) {
                try {
                    String result = apiService.deleteAlertSync(App.settingsService.getCandidateId(), alert.id);
                    if (result != null && result.equals("Alert deleted succesfully"))
                        mIdsDeleted.add(alert);
                } catch (Exception e) {
                    e.printStackTrace();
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
            mCallback.onAlertsDeletionFailed();
        } else if (mCallback != null) {
            // Every alert confirmed gives full success; fewer gives the partial callback, even
            // when none were confirmed, so 3 alerts with 0 deletions call
            // onAlertsDeletedSuccessWithSomeErrors with an empty list.
            if (mIdsDeleted.size() == mAlerts.size()) {
                mCallback.onAlertsDeletedSuccess(mIdsDeleted);
            } else if (mIdsDeleted.size() < mAlerts.size()) {
                mCallback.onAlertsDeletedSuccessWithSomeErrors(mIdsDeleted);
            } else {
                mCallback.onAlertsDeletionFailed();
            }
        }
    }

    public interface DeleteAlertsListener {
        void onAlertsDeletedSuccess(List<Alert> idsDeleted);

        void onAlertsDeletedSuccessWithSomeErrors(List<Alert> idsDeleted);

        void onAlertsDeletionFailed();
    }
}

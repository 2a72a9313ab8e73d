/*
 * Maps a numeric job-application status id to a user-facing label read from the app's resources
 * through the Context given at construction. The id is converted to a JobApplicationStatus. Each
 * listed status picks a plural resource read with quantity 1, and anything unrecognised falls back
 * to a single "unknown" string.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.enums.JobApplicationStatus;

public class ApplicationStatusResolver implements IApplicationStatusResolver {
    private Context context;

    public ApplicationStatusResolver(Context context) {
        this.context = context;
    }

    /**
     * Example: if fromValue returns Finalist, the finalist plural resource is read with quantity
     * 1. If it returns null, the unknown string is returned instead.
     */
    @Override
    public String resolve(int statusId) {
        String message;
        JobApplicationStatus jobApplicationStatus = JobApplicationStatus.fromValue(statusId);

        if (jobApplicationStatus == null) message = context.getString(R.string.text_my_application_status_unkonwn);
        else {
            int messageId;

            switch (jobApplicationStatus) {
                case Applied:
                    messageId = R.plurals.text_my_application_status_applied;
                    break;
                case HasBeenSeen:
                    messageId = R.plurals.text_my_application_status_has_been_seen;
                    break;
                case InProgress:
                    messageId = R.plurals.text_my_application_status_in_progress;
                    break;
                case Finalist:
                    messageId = R.plurals.text_my_application_status_finalist;
                    break;
                case DiscardedOrFinished:
                    messageId = R.plurals.text_my_application_status_ended;
                    break;
                default:
                    // Returns at once, skipping the quantity lookup, for any enum value not listed
                    // above.
                    return context.getString(R.string.text_my_application_status_unkonwn);
            }
            // Quantity 1 selects the singular form of the plural resource.
            message = context.getResources().getQuantityString(messageId, 1);
        }

        return message;
    }
}

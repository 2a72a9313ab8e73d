/*
 * Delete callback contract delivering a string result, with the list position attached before the
 * call is made.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

import com.valvitor.syvitro.domain.services.callbacks.IBaseCallback;

public interface IJobApplicationDeleteCallback extends IBaseCallback<String>{

    IJobApplicationDeleteCallback withPosition(int position);

    void onFailure();
}

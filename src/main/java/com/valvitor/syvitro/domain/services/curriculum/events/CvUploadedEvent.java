/*
 * Carries an uploaded CvFile and a success flag; a RetrofitError is attached later through
 * setError, not the constructor.
 */
package com.valvitor.syvitro.domain.services.curriculum.events;

import com.valvitor.syvitro.data.entities.CvFile;

import retrofit.RetrofitError;

public class CvUploadedEvent {

    CvFile cvFile;

    RetrofitError error;
    boolean status;

    public RetrofitError getError()
    {
        return error;
    }

    public void setError(RetrofitError error)
    {
        this.error = error;
    }

    public CvUploadedEvent(CvFile cvFile, boolean status) {

        this.cvFile = cvFile;
        this.status = status;
    }

    /**
     * Needs status true, a non-null file and errorType zero or below; errorType 1 with status true
     * still gives false, and error is not consulted.
     */
    public boolean isValid(){
        return status && cvFile != null && cvFile.getErrorType() <= 0;
    }

    public CvFile getCvFile(){
        return cvFile;
    }



}

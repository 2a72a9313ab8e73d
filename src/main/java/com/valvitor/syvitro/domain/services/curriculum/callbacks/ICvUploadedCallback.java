/*
 * Retrofit callback type for upload responses that carry the stored CvFile.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import com.valvitor.syvitro.data.entities.CvFile;

import retrofit.Callback;

public interface ICvUploadedCallback extends Callback<CvFile> {
}

/*
 * Thin wrappers over the REST client's apiService for CV files: marking one as a candidate's
 * default, clearing the default, uploading, and deleting. Each passes the service's Observable
 * through unchanged.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs

import com.valvitor.syvitro.data.entities.CvFile
import com.valvitor.syvitro.domain.RestClient
import retrofit.mime.TypedFile
import rx.Observable
import java.io.File

class CVFileHandler {
    fun setAsMain(restClient: RestClient, candidateId: String, cvFileId: String): Observable<String> =
            restClient.apiService.setCvFileAsDefault(candidateId, cvFileId)

    fun setNothingAsMain(restClient: RestClient, candidateId: String): Observable<String> =
            restClient.apiService.setNoCvFileAsDefault(candidateId)

    fun uploadCvFile(restClient: RestClient,
                     candidateId: String,
                     userId: String,
                     fileSelectedData: CurriculumFileSelectionUtils.FileSelectedData): Observable<CvFile> =
            restClient.apiService.uploadCv(candidateId, userId, TypedFile("multipart/form-data", File(fileSelectedData.path)))

    fun delete(restClient: RestClient, fileId: String): Observable<String> =
            restClient.apiService.deleteCvFile(fileId)
}

package com.valvitor.syvitro.domain.services.candidate;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.IProfileImageUploadedCallback;
import com.valvitor.syvitro.domain.services.callbacks.ProfileImageUploadedCallback;

import java.io.File;

import retrofit.mime.TypedFile;

/**
 * One callback instance is created per service and shared by every upload made through it.
 */
public class CandidateProfileImageUploadService implements ICandidateProfileImageUploadService {

  /**
   * Service callback.
   */
  private final IProfileImageUploadedCallback profileImageUploadedCallback;

  /**
   * Constructor.
   */
  public CandidateProfileImageUploadService() {
    this.profileImageUploadedCallback = new ProfileImageUploadedCallback();
  }

  @Override
  public void call(String candidateId, final String imagePath) {
    // A null imagePath makes getImageFile throw, which is caught below and reported through the
    // callback instead of reaching the caller.
    try {
      File imageFile = getImageFile(imagePath);
      // Invalid input (empty id or path, or a file that does not exist) returns silently with no
      // callback at all.
      if (isValidCallParameters(candidateId, imagePath, imageFile)) {
        // The long API service is used for the upload rather than the regular one used by the
        // other candidate services.
        IAPIService apiService = App.restClient.getLongApiService();
        TypedFile typedImageFile = getTypedFileToUpload(imageFile);
        apiService.uploadProfileImage(candidateId, typedImageFile, profileImageUploadedCallback);
      }
    } catch (NullPointerException n) {
      // Failure is reported with a null error, so the callback must accept a null RetrofitError
      // here.
      profileImageUploadedCallback.failure(null);
    }
  }

  /**
   * Returns a File loaded from file system path.
   * 
   * @throws NullPointerException if imagePath is null.
   * @param imagePath path to find the image.
   */
  protected File getImageFile(String imagePath) throws NullPointerException {
    return new File(imagePath);
  }

  /**
   * Validates all parameters, named strings are not null or empty, the File exists.
   * 
   * @param candidateId candidate identifier.
   * @param imagePath the image path.
   * @param imageFile the image file loaded from the given imagePath.
   * @return true if all the parameter are valid, false otherwise.
   */
  private boolean isValidCallParameters(String candidateId, final String imagePath, File imageFile) {
    return !ValidationParams.isEmptyString(candidateId)
        && !ValidationParams.isEmptyString(imagePath) && imageFile.exists();
  }

  /**
   * Returns a TypedFile from the file system.
   */
  protected TypedFile getTypedFileToUpload(File imageFile) {
    return new TypedFile("multipart/form-data", imageFile);
  }


}

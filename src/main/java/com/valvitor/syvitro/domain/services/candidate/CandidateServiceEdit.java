package com.valvitor.syvitro.domain.services.candidate;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateEditCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateEditCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CandidateServiceEdit implements ICandidateServiceEdit {

  public static final String KEY_ID = "encryptedId";
  private static final String KEY_PHONE_1_VERIFICATION_STATUS = "Phone1VerificationStatus";
  private static final String KEY_PHONE_2_VERIFICATION_STATUS = "Phone2VerificationStatus";
  public static final String KEY_USER_ID = "encryptedUserId";
  public static final String KEY_NAME = "name";
  public static final String KEY_SURNAME = "surname";
  public static final String KEY_DESIRED_POSITION = "desiredPosition";
  public static final String KEY_POSITION_ID = "desiredPositionId";
  public static final String KEY_BIRTH_DATE = "birthDate";
  public static final String KEY_COUNTRY_ID = "address.countryId";
  public static final String KEY_PROVINCE_ID = "address.provinceId";
  public static final String KEY_CITY_ID = "address.cityId";
  private static final String KEY_IDENTIFICATION_TYPE = "ninTypeId";
  private static final String KEY_IDENTIFICATION = "nin";
  public static final String KEY_PHONE_NUMBERS = "phoneNumbers";

  private final ICandidateEditCallback candidateEditCallback;
  private final IDateUtils dateUtils;

  /**
   * Constructor.
   */
  public CandidateServiceEdit() {
    this.candidateEditCallback = new CandidateEditCallback();
    this.dateUtils = new DateUtils();
  }

  @Override
  public void call(Candidate candidate) {
    candidateEditCallback.setCandidate(candidate);
    final IAPIService apiService = App.restClient.getApiService();
    apiService.saveCandidate(getSaveCandidateParameters(candidate), candidateEditCallback);
  }

  /**
   * Returns a Map with all the parameters required to save Candidate instance.
   * 
   * @param candidate the candidate to retrieve his values.
   * @return Map with saveCandidate parameters.
   */
  protected Map<String, String> getSaveCandidateParameters(final Candidate candidate) {
    Map<String, String> parameters = new HashMap<>();
    Integer positionId = candidate.getDesiredPositionId();
    // A missing desired position is sent as "0", so this key is always present.
    positionId = (positionId == null) ? Integer.valueOf(0) : positionId;
    // Edit profile
    putNonEmptyString(parameters, KEY_USER_ID, candidate.userId);
    putNonEmptyString(parameters, KEY_NAME, candidate.name);
    putNonEmptyString(parameters, KEY_SURNAME, candidate.surname);
    putNonEmptyString(parameters, KEY_DESIRED_POSITION, candidate.getDesiredPosition());
    putNonEmptyString(parameters, KEY_POSITION_ID, String.valueOf(positionId));
    putNonEmptyString(parameters, KEY_BIRTH_DATE,
        dateUtils.getFormatted(candidate.birthDate, "yyyy/MM/dd"));
    // String.valueOf never yields an empty string, so these ids are always sent, as "null" when
    // the getter returns null.
    putNonEmptyString(parameters, KEY_COUNTRY_ID, String.valueOf(candidate.getCountryId()));
    putNonEmptyString(parameters, KEY_PROVINCE_ID, String.valueOf(candidate.getProvinceId()));
    putNonEmptyString(parameters, KEY_CITY_ID, String.valueOf(candidate.getCityId()));
    // Identification
    putNonEmptyString(parameters, KEY_IDENTIFICATION_TYPE,
        (candidate.ninTypeId != null) ? candidate.ninTypeId.toString() : "");
    putNonEmptyString(parameters, KEY_IDENTIFICATION, candidate.nin);
    // Phone number verification and numbers
    if (candidate.phoneNumber1 != null) {
      // Verification status: 2 -> verified, 0 -> not verified.
      putNonEmptyString(parameters, KEY_PHONE_1_VERIFICATION_STATUS,
          candidate.phoneNumber1.verified ? "2" : "0");
    }
    if (candidate.phoneNumber2 != null) {
      // Verification status: 2 -> verified, 0 -> not verified.
      putNonEmptyString(parameters, KEY_PHONE_2_VERIFICATION_STATUS,
          candidate.phoneNumber2.verified ? "2" : "0");
    }
    // Phone numbers go in after the verification statuses; both share one key, so the second is
    // appended to the first.
    addPhoneNumbers(parameters, candidate.phoneNumber1, candidate.phoneNumber2);
    // Append candidate id
    putNonEmptyString(parameters, KEY_ID, candidate.id);
    return parameters;
  }

  /**
   * Add phone number to the given Map of parameters.
   * 
   * @param parameters Map to add the strings to.
   * @param phoneNumber1 first phone number.
   * @param phoneNumber2 second phone number.
   */
  private void addPhoneNumbers(Map<String, String> parameters,
      Candidate.PhoneNumber phoneNumber1, Candidate.PhoneNumber phoneNumber2) {
    // A phone with an empty number is skipped; a null prefix is sent as "null", e.g.
    // "null-5551234".
    if (phoneNumber1 != null && !StringUtils.isEmpty(phoneNumber1.phone)) {
      putNonEmptyString(parameters, KEY_PHONE_NUMBERS,
          phoneNumber1.prefix + "-" + phoneNumber1.phone);
    }
    if (phoneNumber2 != null && !StringUtils.isEmpty(phoneNumber2.phone)) {
      putNonEmptyString(parameters, KEY_PHONE_NUMBERS,
          phoneNumber2.prefix + "-" + phoneNumber2.phone);
    }
  }

  /**
   * Adds the value if not null and non empty value adding a &key= to the value.
   * 
   * @param map The params Map.
   * @param key The key to add.
   * @param value Value to be added.
   */
  private void putNonEmptyString(Map<String, String> map, String key, String value) {
    try {
      if (!ValidationParams.isEmptyString(value)) {
        // With a key already present the result is "old&key=new", e.g.
        // "34-111&phoneNumbers=34-222" for two phones.
        map.put(key, getDuplicatedValue(map, key, value));
      }
    } catch (UnsupportedEncodingException e) {
      // On encoding failure the key is silently left out of the map.
      e.printStackTrace();
    }
  }

  /**
   * Appends the value to the one in the Map if the exists otherwise only add the value itself.
   * 
   * @param map The source Map.
   * @param key The key to add.
   * @param value The value of the key to add to the getter if exists.
   * @return String appended if the value already exists in the map.
   * @throws UnsupportedEncodingException for encoding usage.
   */
  private String getDuplicatedValue(Map<String, String> map, String key, String value)
      throws UnsupportedEncodingException {
    // Only the newly appended value is encoded; the existing value was already encoded when first
    // put.
    return (map.containsKey(key)) ? map.get(key) + "&" + key + "="
        + URLEncoder.encode(value, "UTF-8") : URLEncoder.encode(value, "UTF-8");
  }

}

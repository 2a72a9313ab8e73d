/*
 * Models a candidate's profile: identity, contact data, desired position and an Address. The
 * constructor creates the position pair, address and phone list, and the position and address
 * accessors delegate to them with 0 or empty-string fallbacks. isValid and isCityValid report
 * whether the ids are present and whether the city name and id agree.
 */
package com.valvitor.syvitro.domain.entities;

import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Candidate implements Serializable {

    //region "Public Fields"

    public String id;
    public String userId;
    public String curriculumId;
    public String name;
    public String surname;
    public KeyValuePair<String> desiredPosition;
    public Date birthDate;
    public int age;
    public Address address;
    public List<String> phoneNumbers;
    public String photo;
    public String nin;
    public Integer ninTypeId;
    public String email;
    public int statusId;
    public String contactName;

    //endregion

    public Candidate() {
        this.desiredPosition = new KeyValuePair<>();
        this.address = new Address();
        this.phoneNumbers = new ArrayList<>();
    }

    //region "Public Methods"

    @Override
    public String toString() {
        // With a null surname only the name is printed; otherwise name and surname are joined by
        // one space.
        return name + (surname != null ? " " + surname : "");
    }

    public Candidate clone() {
        Candidate newObject = new Candidate();

        newObject.id = this.id;
        newObject.userId = this.userId;
        newObject.curriculumId = this.curriculumId;
        newObject.name = this.name;
        newObject.surname = this.surname;
        newObject.desiredPosition = this.desiredPosition != null ? this.desiredPosition.clone() : null;
        newObject.birthDate = this.birthDate != null ? (Date) this.birthDate.clone() : null;
        newObject.age = this.age;
        newObject.address = this.address != null ? this.address.clone() : null;
        // The same list instance is shared, so adding a number to the copy also adds it here.
        newObject.phoneNumbers = this.phoneNumbers;
        newObject.photo = this.photo;
        newObject.nin = this.nin;
        newObject.ninTypeId = this.ninTypeId;
        newObject.email = this.email;
        newObject.statusId = this.statusId;
        newObject.contactName = this.contactName;

        return newObject;
    }

    public Integer getDesiredPositionId() {
        // Gives 0 only when the pair is missing; a present pair with no key returns null, so
        // callers unboxing to int must check.
        return desiredPosition != null ? desiredPosition.getKey() : Integer.valueOf(0);
    }

    public String getDesiredPosition() {
        return desiredPosition != null ? desiredPosition.getValue() : "";
    }

    public void setDesiredPositionId(Integer positionId) {
        // Assumes desiredPosition is non-null, as the constructor leaves it; once it is set to
        // null this call throws NullPointerException.
        this.desiredPosition.setKey(positionId);
    }

    public void setDesiredPosition(String desiredPosition) {
        this.desiredPosition.setValue(desiredPosition);
    }

    //region "Address"

    public int getCountryId() {
        return this.address != null ? this.address.getCountryId() : 0;
    }

    public String getCountry() {
        return this.address != null ? this.address.getCountry() : "";
    }

    public int getProvinceId() {
        return this.address != null ? this.address.getProvinceId() : 0;
    }

    public String getProvince() {
        return this.address != null ? this.address.getProvince() : "";
    }

    public int getCityId() {
        return this.address != null ? this.address.getCityId() : 0;
    }

    public void setCityId(int cityId) {
        // Creates an empty address first, so setting the city works even after address was
        // cleared.
        if (this.address == null)
            this.address = new Address();
        this.address.setCityId(cityId);
    }

    public String getCity() {
        return this.address != null ? this.address.getCity() : "";
    }

    public void setCity(String city) {
        if (this.address == null)
            this.address = new Address();
        this.address.setCity(city);
    }

    //endregion

    public boolean isValid() {
        // Requires both id and curriculumId to be non-null and non-empty; a string of spaces still
        // passes.
        return this.id != null && this.id.length() > 0 && this.curriculumId != null && this.curriculumId.length() > 0;
    }

    public boolean isCityValid() {
        // Passes when ValidationParams finds both name and id empty, or a non-empty name with an
        // id above zero; a name with id 0, or an id without a name, fails.
        return (ValidationParams.isEmptyString(getCity()) && ValidationParams.isEmptyInteger(getCityId()))
                || (!ValidationParams.isEmptyString(getCity()) && ValidationParams.isGreaterThanZero(getCityId()));
    }

    public void setNinTypeId(int ninTypeId) {
        this.ninTypeId = ninTypeId;
    }

    //endregion
}

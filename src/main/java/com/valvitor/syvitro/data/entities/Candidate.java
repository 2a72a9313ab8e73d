/*
 * Models a job candidate profile that moves between components as Serializable, with its phone
 * fields mapped by Gson to the keys phone1 and phone2. Address data is reached through delegating
 * getters that return 0 or an empty string when the address is null, while the city setters
 * recreate a missing address first. clone copies the nested position, date and address but not
 * every nested object.
 */
package com.valvitor.syvitro.data.entities;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Candidate implements Serializable
{
    public String id;
    public String userId;
    public String curriculumId;
    public String name;
    public String surname;
    /**
     * Non-null by default so the desired-position setters can write to it straight away.
     */
    public KeyValuePair<String> desiredPosition = new KeyValuePair<>();
    public Date birthDate;
    public int age;
    public Address address = new Address();
    public List<String> phoneNumbers = new ArrayList<>();
    @SerializedName("phone1")
    public PhoneNumber phoneNumber1 = new PhoneNumber();
    @SerializedName("phone2")
    public PhoneNumber phoneNumber2 = new PhoneNumber();
    public String email;
    public String contactName;
    public String photo;
    public String nin;

    public Integer ninTypeId;
    public Boolean mailVerified;

    public int productId;
    public int statusId;

    /**
     * Represents the candidate's product, looked up by its value.
     *
     */
    public enum Product
    {
        NONE(0),
        PREMIUM(1);

        public final int Value;

        Product(int value)
        {
            Value = value;
        }

        /**
         * Filled by the static block below, which Java runs after the enum constants exist, so
         * every constant is registered under its Value.
         */
        private static final SparseArray<Product> _map
                = new SparseArray<Product>();

        static

        {
            for (Product difficulty : Product.values())
            {
                _map.put(difficulty.Value, difficulty);
            }
        }

        /**
         * Looks up by Value, and SparseArray.get returns null for a value with no constant:
         * from(1) gives PREMIUM, while from(2) gives null.
         */
        public static Product from(int i)
        {
            return _map.get(i);
        }
    }

    public Candidate()
    {
    }



    @Override
    public String toString()
    {
        return name +
                (surname != null ? " " + surname : "");
    }

    /**
     * Desired position and address are copied through their own clone methods and the Date through
     * Date.clone. phoneNumber1, phoneNumber2 and phoneNumbers are assigned by reference, so edits
     * to them through either candidate show on both.
     */
    @Override
    public Candidate clone()
    {
        Candidate clon = new Candidate();

        clon.id = id;
        clon.userId = userId;
        clon.curriculumId = curriculumId;
        clon.name = name;
        clon.surname = surname;
        clon.desiredPosition = desiredPosition != null ? desiredPosition.clone() : null;
        clon.birthDate = birthDate != null ? (Date)birthDate.clone() : null;
        clon.age = age;
        clon.address = address != null ? address.clone() : null;
        clon.phoneNumber1 = phoneNumber1;
        clon.phoneNumber2 = phoneNumber2;
        clon.photo = photo;
        clon.nin = nin;
        clon.ninTypeId = ninTypeId;
        clon.mailVerified = mailVerified;
        clon.productId = productId;
        clon.statusId = statusId;
        clon.email = email;
        clon.contactName = contactName;
        clon.phoneNumbers = phoneNumbers;

        return clon;
    }

    /**
     * Returns the key as stored, so a pair with a null key gives null rather than 0; only a
     * missing pair gives 0.
     */
    public Integer getDesiredPositionId()
    {
        return desiredPosition != null ? desiredPosition.getKey() : Integer.valueOf(0);
    }

    public String getDesiredPosition()
    {
        return desiredPosition != null ? desiredPosition.getValue() : "";
    }

    /**
     * Unlike setCityId, this does not recreate a missing pair, so desiredPosition must be non-null
     * here and in setDesiredPosition.
     */
    public void setDesiredPositionId(Integer positionId)
    {
        desiredPosition.setKey(positionId);
    }

    public void setDesiredPosition(String desiredPosition)
    {
        this.desiredPosition.setValue(desiredPosition);
    }

    public int getCountryId()
    {
        return address != null ? address.getCountryId() : 0;
    }

    public String getCountry()
    {
        return address != null ? address.getCountry() : "";
    }

    public int getProvinceId()
    {
        return address != null ? address.getProvinceId() : 0;
    }

    public String getProvince()
    {
        return address != null ? address.getProvince() : "";
    }

    public int getCityId()
    {
        return address != null ? address.getCityId() : 0;
    }

    public void setCityId(int cityId)
    {
        if(address == null) address = new Address();

        address.setCityId(cityId);
    }

    public String getCity()
    {
        return address != null ? address.getCity() : "";
    }

    public void setCity(String city)
    {
        if(address == null) address = new Address();

        address.setCity(city);
    }

    /**
     * Only the candidate id and curriculum id count, and an empty string fails just as null does.
     */
    public boolean isValid()
    {
        return id != null && id.length() > 0
                && curriculumId != null && curriculumId.length() > 0;
    }

    /**
     * Passes when city name and id are both empty, or when a name comes with an id greater than
     * zero, as ValidationParams judges them; for example, a name with id 0 fails.
     */
    public boolean isCityValid()
    {
        return ((ValidationParams.isEmptyString(getCity()) && ValidationParams.isEmptyInteger(getCityId()))
                || (!ValidationParams.isEmptyString(getCity()) && ValidationParams.isGreaterThanZero(getCityId())));
    }

    public void setNinTypeId(int ninTypeId)
    {
        this.ninTypeId = ninTypeId;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing Candidate; its text fields
     * start as empty strings rather than null.
     */
    public class PhoneNumber implements Serializable
    {
        public PhoneNumber()
        {
        }

        @SerializedName("dc")
        public String prefixAbbr = "";

        @SerializedName("p")
        public String prefix = "";

        @SerializedName("ph")
        public String phone = "";

        @SerializedName("iv")
        public boolean verified;

        @SerializedName("cvp")
        public boolean showVerificationBtn;
    }
}

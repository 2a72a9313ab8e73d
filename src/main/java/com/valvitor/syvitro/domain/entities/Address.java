/*
 * Holds a candidate's country, province and city as id/name pairs and gives accessors that
 * tolerate missing pairs. Id getters fall back to 0, name getters to an empty string, and the city
 * setters create the pair on demand. clone copies each pair, so the copy and the original can
 * change independently.
 */
package com.valvitor.syvitro.domain.entities;

import java.io.Serializable;

/**
 * Esta clase posee los campos de dirección del candidato.
 */
public class Address implements Serializable {

    //region "Public Fields"

    public KeyValuePair<String> country;
    public KeyValuePair<String> province;
    public KeyValuePair<String> city;

//endregion

    //region "Constructors"

    public Address() {
        // All three pairs start non-null, so the null branches below only matter after a public
        // field is set to null.
        this.country = new KeyValuePair<>();
        this.province = new KeyValuePair<>();
        this.city = new KeyValuePair<>();
    }

//endregion

    //region "Public Methods"

    public Address clone() {
        Address newObject = new Address();
        newObject.country = country != null ? country.clone() : null;
        newObject.province = province != null ? province.clone() : null;
        newObject.city = city != null ? city.clone() : null;
        return newObject;
    }

    public int getCountryId() {
        return country != null && country.getKey() != null ? country.getKey() : 0;
    }

    public String getCountry() {
        // A present pair with a null value still returns null; the empty string covers only a
        // missing pair.
        return country != null ? country.getValue() : "";
    }

    public int getProvinceId() {
        return province != null && province.getKey() != null ? province.getKey() : 0;
    }

    public String getProvince() {
        return province != null ? province.getValue() : "";
    }

    public int getCityId() {
        return city != null && city.getKey() != null ? city.getKey() : 0;
    }

    public void setCityId(int cityId) {
        if (city == null)
            city = new KeyValuePair<>();
        city.setKey(cityId);
    }

    public String getCity() {
        return city != null ? city.getValue() : "";
    }

    public void setCity(String city) {
        if (this.city == null)
            this.city = new KeyValuePair<>();
        this.city.setValue(city);
    }

//endregion
}

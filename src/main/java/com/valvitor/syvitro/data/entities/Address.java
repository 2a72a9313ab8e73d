/*
 * Holds a location as three key-value pairs, country, province and city, each pairing a numeric id
 * with a display name. When a pair itself is null, the id getters return 0 and the name getters
 * return an empty string. The city setters create a missing pair first, so writing still works on
 * an address whose city pair was nulled.
 */
package com.valvitor.syvitro.data.entities;

import java.io.Serializable;

public class Address implements Serializable
{
    public KeyValuePair<String> country = new KeyValuePair<>();
    public KeyValuePair<String> province = new KeyValuePair<>();
    public KeyValuePair<String> city = new KeyValuePair<>();

    public Address()
    {
    }

    /**
     * Each pair is copied through its own clone, and a null pair stays null in the copy instead of
     * being replaced by a new empty pair.
     */
    @Override
    public Address clone()
    {
        Address clon = new Address();

        clon.country = country != null ? country.clone() : null;
        clon.province = province != null ? province.clone() : null;
        clon.city = city != null ? city.clone() : null;

        return clon;
    }

    public int getCountryId()
    {
        if (country == null) return 0;

        // Both the pair and its key may be null, and either case yields 0; for example, a pair
        // with a null key reports country id 0.
        return country.getKey() != null ? country.getKey().intValue() : 0;
    }

    public String getCountry()
    {
        return country != null ? country.getValue() : "";
    }

    public int getProvinceId()
    {
        if (province == null) return 0;

        return province.getKey() != null ? province.getKey().intValue() : 0;
    }

    public String getProvince()
    {
        return province != null ? province.getValue() : "";
    }

    public int getCityId()
    {
        if (city == null) return 0;

        return city.getKey() != null ? city.getKey().intValue() : 0;
    }

    /**
     * Recreates a pair nulled by clone or by a caller so the id can be stored; the name of a
     * recreated pair is left unset.
     */
    public void setCityId(int cityId)
    {
        if (city == null)
            city = new KeyValuePair<>();

        city.setKey(cityId);
    }

    public String getCity()
    {
        return city != null ? city.getValue() : "";
    }

    public void setCity(String city)
    {
        if (this.city == null)
            this.city = new KeyValuePair<>();

        this.city.setValue(city);
    }
}

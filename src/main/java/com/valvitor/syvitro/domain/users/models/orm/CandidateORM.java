/*
 * Stores a Candidate as a flat ActiveAndroid table row and converts in both directions. map copies
 * scalar fields directly, and reads the desired position and the address parts through Candidate
 * getters as id and name pairs. unmap reverses this, rebuilding an Address and KeyValuePair
 * objects from those column pairs. Only the listed columns persist, so any other Candidate field
 * comes back with its default after a round trip.
 */
package com.valvitor.syvitro.domain.users.models.orm;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.valvitor.syvitro.data.entities.Address;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.domain.infrastructure.OrmModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Rows are keyed internally by _id; the candidate's own identifier lives in the separate id column
 * below.
 */
@Table(name = "Candidate", id = "_id")
public class CandidateORM extends OrmModel<Candidate> implements Serializable {
    /**
     * A new row whose id matches an existing one replaces that row instead of failing, so saving
     * the same candidate twice leaves one row.
     */
    @Column(name = "id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE, index = true)
    public String id = "";
    @Column(name = "userId")
    public String userId = "";
    @Column(name = "curriculumId")
    public String curriculumId = "";
    @Column(name = "name")
    public String name = "";
    @Column(name = "surname")
    public String surname = "";
    @Column(name = "contactName")
    public String contactName = "";
    @Column(name = "email")
    public String email = "";
    @Column(name = "birthDate")
    public Date birthDate = null;
    @Column(name = "age")
    public int age = 0;
    @Column(name = "photo")
    public String photo = "";
    @Column(name = "statusId")
    public int statusId = 0;
    @Column(name = "nin")
    public String nin = "";
    @Column(name = "ninTypeId")
    public int ninTypeId = 0;
    @Column(name = "desiredPositionId")
    public int desiredPositionId = 0;
    @Column(name = "desiredPosition")
    public String desiredPosition = "";
    @Column(name = "addressCityId")
    public int addressCityId = 0;
    @Column(name = "addressCity")
    public String addressCity = "";
    @Column(name = "addressCountryId")
    public int addressCountryId = 0;
    @Column(name = "addressCountry")
    public String addressCountry = "";
    @Column(name = "addressProvinceId")
    public int addressProvinceId = 0;
    @Column(name = "addressProvince")
    public String addressProvince = "";

    /**
     * Hands the entity class to the OrmModel base.
     */
    public CandidateORM() {
        super(Candidate.class);
    }

    /**
     * Values are copied as they are, so a null string in the Candidate overwrites the empty-string
     * default rather than keeping it.
     */
    @Override
    public void map(Candidate data) {
        this.id = data.id;
        this.userId = data.userId;
        this.curriculumId = data.curriculumId;
        this.name = data.name;
        this.surname = data.surname;
        this.contactName = data.contactName;
        this.email = data.email;
        this.birthDate = data.birthDate;
        this.age = data.age;
        this.photo = data.photo;
        this.statusId = data.statusId;
        this.nin = data.nin;
        this.ninTypeId = data.ninTypeId;
        // The desired position and the three address parts are flattened into id and name columns
        // through Candidate getters, to be reassembled by unmap.
        this.desiredPositionId = data.getDesiredPositionId();
        this.desiredPosition = data.getDesiredPosition();
        this.addressCity = data.getCity();
        this.addressCityId = data.getCityId();
        this.addressCountry = data.getCountry();
        this.addressCountryId = data.getCountryId();
        this.addressProvince = data.getProvince();
        this.addressProvinceId = data.getProvinceId();
    }

    /**
     * A fresh Address is always created, so the returned Candidate never has a null address, even
     * when every id is 0 and every name is empty.
     */
    @Override
    public Candidate unmap() {
        Candidate data = new Candidate();

        data.id = this.id;
        data.userId = this.userId;
        data.curriculumId = this.curriculumId;
        data.name = this.name;
        data.surname = this.surname;
        data.contactName = this.contactName;
        data.email = this.email;
        data.birthDate = this.birthDate;
        data.age = this.age;
        data.photo = this.photo;
        data.statusId = this.statusId;
        data.nin = this.nin;
        data.ninTypeId = this.ninTypeId;
        data.address = new Address();
        data.address.city = getKeyValue(this.addressCityId, this.addressCity);
        data.address.country = getKeyValue(this.addressCountryId, this.addressCountry);
        data.address.province = getKeyValue(this.addressProvinceId, this.addressProvince);
        data.desiredPosition = getKeyValue(this.desiredPositionId, this.desiredPosition);

        return data;
    }

    /**
     * Example: id 7 and name "North" yield a pair with key 7 and value "North".
     */
    private KeyValuePair<String> getKeyValue(int id, String name) {
        KeyValuePair<String> keyValue = new KeyValuePair<>();

        keyValue.setKey(id);
        keyValue.setValue(name);

        return keyValue;
    }
}

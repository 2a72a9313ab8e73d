/*
 * Wraps a single Skill so it can travel through an Android Parcel and be read from JSON under the
 * key "skill". The Parcel holds only that one nested Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same single read and write.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SkillObject implements Parcelable {

    @SerializedName("skill")
    public Skill skill;

    public SkillObject(Skill skill) {
        this.skill = skill;
    }

    protected SkillObject(Parcel in) {
        // Skill's own class loader is passed so the nested Parcelable can be rebuilt when this
        // object is unparcelled in another component.
        skill = in.readParcelable(Skill.class.getClassLoader());
    }

    public static final Creator<SkillObject> CREATOR = new Creator<SkillObject>() {
        @Override
        public SkillObject createFromParcel(Parcel in) {
            return new SkillObject(in);
        }

        @Override
        public SkillObject[] newArray(int size) {
            return new SkillObject[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(skill, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

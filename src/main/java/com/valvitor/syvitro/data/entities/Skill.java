package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The domain skill (id and dictionary key/value) made Parcelable, as SkillObject carries it.
 */
public class Skill extends com.valvitor.syvitro.domain.entities.Skill implements Parcelable {

    public Skill() {
    }

    protected Skill(Parcel in) {
        id = in.readString();
        setKey((Integer) in.readValue(Integer.class.getClassLoader()));
        setValue(in.readString());
    }

    public static final Creator<Skill> CREATOR = new Creator<Skill>() {
        @Override
        public Skill createFromParcel(Parcel in) {
            return new Skill(in);
        }

        @Override
        public Skill[] newArray(int size) {
            return new Skill[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(getKey());
        dest.writeString(getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Parcelable holder for one selectable answer option of a killer question.
 * KillerQuestion.onOptionSelected copies its answer and encryptedScore from it. Its three strings
 * are read and written in the same order.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class KillerQuestionData implements Parcelable {
    public String encryptedId;
    public String answer;
    public String encryptedScore;

    /**
     * Private, so instances only come from CREATOR, which the parent's createTypedArrayList uses.
     */
    private KillerQuestionData(Parcel in) {
        encryptedId = in.readString();
        answer = in.readString();
        encryptedScore = in.readString();
    }

    public static final Creator<KillerQuestionData> CREATOR = new Creator<KillerQuestionData>() {
        @Override
        public KillerQuestionData createFromParcel(Parcel in) {
            return new KillerQuestionData(in);
        }

        @Override
        public KillerQuestionData[] newArray(int size) {
            return new KillerQuestionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encryptedId);
        dest.writeString(answer);
        dest.writeString(encryptedScore);
    }
}

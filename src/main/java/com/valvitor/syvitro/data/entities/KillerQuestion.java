/*
 * Parcelable model of one killer question: a title, the chosen answer and score, a question type,
 * and a list of KillerQuestionData options. The Parcel constructor and writeToParcel must read and
 * write the same fields in the same order, or unparcelling shifts values into the wrong fields.
 * onAnswerChanged stores free text. onOptionSelected copies the answer and score from one option
 * into this question.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KillerQuestion implements Parcelable {
    public String encryptedId;
    public String title;
    public String answer = "";
    public String encryptedScore = "";
    public int id_killer_question_type;
    public List<KillerQuestionData> lst_kqd;
    public String encryptedKillerDataId;

    protected KillerQuestion(Parcel in) {
        encryptedId = in.readString();
        title = in.readString();
        answer = in.readString();
        encryptedScore = in.readString();
        id_killer_question_type = in.readInt();
        // Reads the option list through KillerQuestionData.CREATOR, matching writeTypedList in
        // writeToParcel.
        lst_kqd = in.createTypedArrayList(KillerQuestionData.CREATOR);
        encryptedKillerDataId = in.readString();
    }

    public static final Creator<KillerQuestion> CREATOR = new Creator<KillerQuestion>() {
        @Override
        public KillerQuestion createFromParcel(Parcel in) {
            return new KillerQuestion(in);
        }

        @Override
        public KillerQuestion[] newArray(int size) {
            return new KillerQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encryptedId);
        dest.writeString(title);
        dest.writeString(answer);
        dest.writeString(encryptedScore);
        dest.writeInt(id_killer_question_type);
        dest.writeTypedList(lst_kqd);
        dest.writeString(encryptedKillerDataId);
    }

    public void onAnswerChanged(String newAnswer) {
        this.answer = newAnswer;
    }

    /**
     * Expects -1 for no selection or a list index. With three options, 2 copies the third option's
     * answer and encryptedScore, while 3, -1 or a null list leave both fields unchanged.
     */
    public void onOptionSelected(int idSelected) {
        if (idSelected != -1 && lst_kqd != null && idSelected < this.lst_kqd.size()) {
            KillerQuestionData kqd = this.lst_kqd.get(idSelected);
            this.answer = kqd.answer;
            this.encryptedScore = kqd.encryptedScore;
        }
    }

}

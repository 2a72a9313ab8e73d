/*
 * Plain data holder for one question: type id, answer options in lst_kqd, title, answer, encrypted
 * ids and score.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.List;

public class KillerQuestion {
    public int id_killer_question_type;
    public List<KillerQuestionData> lst_kqd;
    public String encryptedKillerDataId;
    public String title;
    public String answer;
    public String encryptedScore;
    public String encryptedId;
}

/*
 * One answer option with its text, encrypted id and score.
 */
package com.valvitor.syvitro.domain.entities;

public class KillerQuestionData {
    public String answer;
    public String encryptedId;
    public String encryptedScore;
}

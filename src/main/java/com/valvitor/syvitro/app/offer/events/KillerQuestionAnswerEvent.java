/*
 * Carries a killer question answer from the question rows to the bus subscribers: the answer text,
 * and for closed questions the chosen answer's score and id.
 */
package com.valvitor.syvitro.app.offer.events;

import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class KillerQuestionAnswerEvent {

    public String answer;
    public String score;
    public String killerId;
    public String killerDataId;

    public KillerQuestionAnswerEvent(String answer, String killerId) {
        // Open answers have no score or answer id, so both are set to empty strings.
        this(answer, "", killerId, "");
    }

    public KillerQuestionAnswerEvent(String answer, String score, String killerId, String killerDataId) {
        this.answer = answer;
        this.score = score;
        this.killerId = killerId;
        this.killerDataId = killerDataId;
    }


    public boolean isValid() {
        // An empty answer still counts as valid. Only a null answer or a missing question id
        // fails.
        return answer != null && !ValidationParams.isEmptyString(killerId);
    }
}

/*
 * Shows a closed killer question as a radio group with one button per predefined answer, and
 * reports the chosen answer on the event bus. Binding runs buildRow, which sets the title and then
 * rebuilds the radio buttons from the question's answer list. Each answer's text, id and score are
 * stored as view tags on its button. The adapter then calls addAnswerListener, whose listener
 * reads those tags back from the checked button and posts them together with the question's id.
 */
package com.valvitor.syvitro.app.offer.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.offer.events.KillerQuestionAnswerEvent;
import com.valvitor.syvitro.domain.entities.KillerQuestion;
import com.valvitor.syvitro.domain.entities.KillerQuestionData;

public class ClosedKillerQuestionHolder extends KillerQuestionHolder {
    private RadioGroup answerRadioGroup;

    public ClosedKillerQuestionHolder(View itemView) {
        super(itemView);
        answerRadioGroup = (RadioGroup) itemView.findViewById(R.id.killer_data_answer);
    }

    @Override
    public void addAnswerListener() {
        if (answerRadioGroup != null) {
            answerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // checkedId is the id given in buildDataAnswer. With three answers the buttons
                    // get ids 0, 1 and 2, so checking the second answer finds the button with id 1
                    // and reads its tags.
                    View checkedView = group.findViewById(checkedId);
                    // A check with no tagged button, such as a cleared selection, posts nothing.
                    if (checkedView != null && checkedView.getTag(R.id.tag_killer_question_data_answer) != null) {
                        String answer = checkedView.getTag(R.id.tag_killer_question_data_answer).toString();
                        String score = checkedView.getTag(R.id.tag_killer_question_data_score).toString();
                        String answerId = checkedView.getTag(R.id.tag_killer_question_data_answer_id).toString();
                        eventBus.post(new KillerQuestionAnswerEvent(answer, score, model.encryptedId, answerId));
                    }
                }
            });
        }
    }

    @Override
    protected void buildRow() {
        super.buildRow();
        buildDataAnswer();
    }

    private void buildDataAnswer() {
        // With a null or empty answer list the group is left exactly as it was.
        if (answerRadioGroup != null && model.lst_kqd != null && model.lst_kqd.size() > 0) {
            // Clearing first stops a recycled row from keeping the buttons of a question it showed
            // earlier.
            answerRadioGroup.removeAllViews();
            int lastId = 0;
            for (KillerQuestionData killerQuestionData : model.lst_kqd) {
                RadioButton radioButton = new RadioButton(answerRadioGroup.getContext());
                // Ids are positions in the answer list and start at 0, so they are unique only
                // within this group.
                radioButton.setId(lastId);
                radioButton.setPadding(10,10,0,10);
                radioButton.setTag(R.id.tag_killer_question_data_answer, killerQuestionData.answer);
                radioButton.setTag(R.id.tag_killer_question_data_answer_id, killerQuestionData.encryptedId);
                radioButton.setTag(R.id.tag_killer_question_data_score, killerQuestionData.encryptedScore);
                radioButton.setText(killerQuestionData.answer);
                // Only the button whose answer id equals the question's saved answer id is
                // checked. With no saved id, none is checked.
                radioButton.setChecked(model.encryptedKillerDataId != null && model.encryptedKillerDataId.equals(killerQuestionData.encryptedId));
                answerRadioGroup.addView(radioButton);
                lastId++;
            }
        }
    }
}

/*
 * Shows an open killer question as a text field and posts its text on the event bus after each
 * edit. Binding restores the question's saved answer into the field. addAnswerListener then swaps
 * in a fresh watcher tied to this holder.
 */
package com.valvitor.syvitro.app.offer.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.offer.events.KillerQuestionAnswerEvent;
import com.valvitor.syvitro.domain.entities.KillerQuestion;

public class OpenKillerQuestionHolder extends KillerQuestionHolder {

    private EditText answerEditText;

    /**
     * Kept so the next bind can detach it. Otherwise a recycled field would report edits through
     * several watchers.
     */
    private TextWatcher answerWatcher;

    public OpenKillerQuestionHolder(View itemView) {
        super(itemView);
        answerEditText = (EditText) itemView.findViewById(R.id.killer_answer);
    }

    @Override
    protected void buildTitle() {
        super.buildTitle();

        if(answerEditText != null){
            // Run before addAnswerListener during each bind, with the earlier watcher detached, so
            // the restored text does not trigger any watcher.
            answerEditText.removeTextChangedListener(answerWatcher);
            answerEditText.setText(model.answer);
        }
    }

    @Override
    public void addAnswerListener() {
        if (answerEditText != null) {
            answerEditText.removeTextChangedListener(answerWatcher);
            answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable answer) {
                    // Reads the holder's current model when the edit happens, so the event carries
                    // the question bound at that time. The two-argument event leaves score and
                    // answer data id empty.
                    eventBus.post(new KillerQuestionAnswerEvent(answer != null ? answer.toString() : "", model.encryptedId));
                }
            };
            answerEditText.addTextChangedListener(answerWatcher);
        }
    }

}

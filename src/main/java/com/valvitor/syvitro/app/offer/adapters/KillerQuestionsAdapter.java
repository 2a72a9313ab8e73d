/*
 * Builds the killer questions list from a header row, one row per question and a footer row. Row
 * types come from the base header adapter, except for question rows, whose type is taken from the
 * question itself. Every holder shares the single HtmlService and the EventBus instance. The
 * footer's apply button posts an apply event on that bus, and question holders post answers there.
 * Holders are created per view type, and each bind attaches that holder's answer listener.
 */
package com.valvitor.syvitro.app.offer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.BaseHolder;
import com.valvitor.syvitro.app.adapters.HeaderAdapter;
import com.valvitor.syvitro.app.offer.events.ButtonApplyFromKillerQuestionsEvent;
import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.entities.KillerQuestion;

import java.util.List;

public class KillerQuestionsAdapter extends HeaderAdapter<JobOffer, List<KillerQuestion>> implements IKillerQuestionsAdapter {
    private static final String TAG = "KillerQuestionsAdapter";

    protected JobOffer jobOffer;

    private final IHtml html = new HtmlService();
    private final EventBus eventBus = EventBus.getInstance();

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Called on every bind; a recycled row replaces the listener of its earlier bind.
        if (holder instanceof KillerQuestionHolder) {
            ((KillerQuestionHolder) holder).addAnswerListener();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        // A type that is not positive is replaced by the question's own type id, which picks the
        // row layout in onCreateViewHolder.
        if (viewType <= 0) {
            KillerQuestion killerQuestion = (KillerQuestion) getItem(position);
            if (killerQuestion != null) {
                viewType = killerQuestion.id_killer_question_type;
            }
        }

        return viewType;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BaseHolder baseHolder;

        if (viewType == HEADER_TYPE) {
            View view = layoutInflater.inflate(R.layout.header_killer_question, parent, false);
            HeaderKillerQuestionHolder headerHolder = new HeaderKillerQuestionHolder(view);
            headerHolder.setHtml(html);
            baseHolder = headerHolder;
        } else if (viewType == FOOTER_TYPE) {
            View view = layoutInflater.inflate(R.layout.footer_killer_question, parent, false);

            final View buttonApply = view.findViewById(R.id.button_apply);
            if (buttonApply != null) {
                buttonApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (eventBus != null) {
                            eventBus.post(new ButtonApplyFromKillerQuestionsEvent());
                        }
                    }
                });
            }

            baseHolder = new FooterKillerQuestionHolder(view);
        } else {
            KillerQuestionHolder killerQuestionHolder;
            View view;

            // Type 2 is a closed question with predefined answers
            if (viewType == 2) {
                view = layoutInflater.inflate(R.layout.row_killer_question_closed, parent, false);
                killerQuestionHolder = new ClosedKillerQuestionHolder(view);
            } else {
                view = layoutInflater.inflate(R.layout.row_killer_question_open, parent, false);
                killerQuestionHolder = new OpenKillerQuestionHolder(view);
            }
            // Both question holders need the bus before addAnswerListener runs on bind.
            killerQuestionHolder.inject(eventBus);
            baseHolder = killerQuestionHolder;
        }

        return baseHolder;
    }
}

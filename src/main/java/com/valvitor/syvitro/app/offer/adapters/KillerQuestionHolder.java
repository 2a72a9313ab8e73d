/*
 * Base row holder for a single killer question. Binding a non-null question runs buildRow, which
 * subclasses extend after the title is set. Subclasses post answers through the injected event
 * bus, so inject must be called before any answer listener fires.
 */
package com.valvitor.syvitro.app.offer.adapters;

import android.view.View;
import android.widget.TextView;

import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.BaseHolder;
import com.valvitor.syvitro.domain.entities.KillerQuestion;

public abstract class KillerQuestionHolder extends BaseHolder<KillerQuestion> {
    protected TextView killerTitle;

    protected EventBus eventBus;

    public KillerQuestionHolder(View itemView) {
        super(itemView);
        killerTitle = (TextView) itemView.findViewById(R.id.killer_title);
    }

    public void inject(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void bindModel(KillerQuestion model) {
        super.bindModel(model);
        if (model != null) {
            buildRow();
        }
    }

    /**
     * Hook for subclasses. Overrides should call super so the title is still set.
     */
    protected void buildRow() {
        buildTitle();
    }

    protected void buildTitle() {
        if (killerTitle != null) {
            killerTitle.setText(model.title);
        }
    }

    /**
     * Called by the adapter after each bind to attach the subclass's answer listener.
     */
    public abstract void addAnswerListener();
}

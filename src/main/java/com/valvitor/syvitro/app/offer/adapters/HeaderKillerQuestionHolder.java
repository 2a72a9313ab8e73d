/*
 * Shows the killer questions header, whose title is built by inserting the job offer's title into
 * a string resource format and rendering the result through the injected IHtml. setHtml must be
 * called before binding, or no title text is set. A null model leaves the views untouched.
 */
package com.valvitor.syvitro.app.offer.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.BaseHolder;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class HeaderKillerQuestionHolder extends BaseHolder<JobOffer> {
    protected TextView titleJob;
    protected IHtml html;
    protected String titleFormat;
    protected RelativeLayout titleLayout;

    public HeaderKillerQuestionHolder(View itemView) {
        super(itemView);
        titleFormat = itemView.getContext().getString(R.string.killer_questions_title);
        titleJob = (TextView) itemView.findViewById(R.id.job_title);
        titleLayout = (RelativeLayout) itemView.findViewById(R.id.title_layout);
    }

    public void setHtml(IHtml html) {
        this.html = html;
    }

    @Override
    public void bindModel(JobOffer model) {
        super.bindModel(model);
        if (model != null) {
            buildTitle();
        }
    }

    protected void buildTitle() {
        if (isTitleValid()) {
            // The offer title is passed as the single format argument to the resource format
            // string.
            String title = String.format(titleFormat, model.title);
            titleJob.setText(html.fromHtml(title));
        }

        // The title view is hidden when the offer has no title and shown otherwise. This runs only
        // when the layout contains the title container.
        if (titleLayout != null) {
            titleJob.setVisibility(ValidationParams.isEmptyString(model.title) ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isTitleValid() {
        // Requires the view, the html service, a non-empty format and a non-empty offer title. If
        // any is missing, the earlier text stays.
        return titleJob != null && html != null && !ValidationParams.isEmptyString(titleFormat) && !ValidationParams.isEmptyString(model.title);
    }
}

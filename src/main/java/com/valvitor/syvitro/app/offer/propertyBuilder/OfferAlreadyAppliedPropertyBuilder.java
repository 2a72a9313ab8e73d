/*
 * Turns a job offer's application state into a status text. When a parent view is set, it also
 * shows or hides the view's already-applied layout, colours the text and chooses the bullet icon.
 * build(Void) looks the application up by the view model's id, while build(JobApplication, View)
 * takes one directly. Both store the application and parent view in fields, so later calls reuse
 * them. Subclasses supply the texts and decide which text fits the state.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.app.propertyBuilder.BasePropertyBuilder;
import com.valvitor.syvitro.app.utils.DateParser;
import com.valvitor.syvitro.app.utils.IDateParser;
import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.entities.JobOffer;

//no se pasan valores por parámetro y se usa para guardar un estado sobre la vista

public abstract class OfferAlreadyAppliedPropertyBuilder extends BasePropertyBuilder<String, JobOffer, Void>
    implements IOfferAlreadyAppliedPropertyBuilder
{
    protected final IJobApplicationService jobApplicationService = new JobApplicationService();
    protected final IDateParser dateParser;

    protected String alreadyAppliedText;
    protected String applicationDiscardedText;

    protected int appliedColor;
    protected int discardedColor;

    protected JobApplication jobApplication;
    protected View parentView;

    /**
     * loadTexts is called from this constructor, so overrides run before any subclass field
     * initializers and should only assign inherited fields.
     */
    public OfferAlreadyAppliedPropertyBuilder(Context context)
    {
        this.dateParser = new DateParser(context);

        loadTexts(context);
        loadColors(context);
    }

    protected void loadColors(Context context)
    {
        appliedColor = context.getResources().getColor(R.color.already_applied);
        discardedColor = context.getResources().getColor(R.color.already_applied_but_discarded);
    }

    /**
     * Returns an empty string when no view model is set; the found application stays in
     * jobApplication for the view helpers and later state checks.
     */
    @Override
    public String build(Void parameter)
    {
        String result = "";

        if (viewModel != null){
            // El JobOffer actual debe estar asignado en this.viewModel.id
            jobApplication = jobApplicationService.get(viewModel.id);
            result = getAlreadyAppliedText();

            if (parentView != null){
                buildParentView(result);
            }
        }

        return result;
    }

    /**
     * Skips the service lookup; parentView must be non-null here, since buildParentView
     * dereferences it.
     */
    public void build(JobApplication jobApplication, View parentView)
    {
        this.jobApplication = jobApplication;
        this.parentView = parentView;

        //build
        String textToShow = getAlreadyAppliedText();
        buildParentView(textToShow);
    }

    private void buildParentView(String textToShow)
    {
        // If the parent has no already_applied_layout child, nothing is changed.
        View appliedLayoutParent = parentView.findViewById(R.id.already_applied_layout);
        if (appliedLayoutParent != null){
            buildLayout(appliedLayoutParent, textToShow);
        }
    }

    private void buildLayout(View appliedLayoutParent, String textToShow)
    {
        // The layout is GONE when not applied, and the text and bullet are then left untouched.
        appliedLayoutParent.setVisibility(isJobOfferApplied() ? View.VISIBLE : View.GONE);

        buildTextView(appliedLayoutParent, textToShow);

        //bullet
        buildBulletView(appliedLayoutParent);
    }

    private void buildTextView(View appliedLayoutParent, String textToShow)
    {
        //text
        if (isJobOfferApplied()){
            // Searches the whole parent when it is set, else only the applied layout.
            View view = parentView != null ? parentView : appliedLayoutParent;
            TextView appliedView = (TextView)view.findViewById(R.id.already_applied_textview);
            appliedView.setText(textToShow);
            appliedView.setTextColor(isJobOfferDiscarded() ? discardedColor : appliedColor);
        }
    }

    protected void buildBulletView(View appliedLayoutParent)
    {
        if (isJobOfferApplied()){
            ImageView bulletImg = (ImageView)appliedLayoutParent.findViewById(R.id.already_applied_ico);
            bulletImg.setBackgroundResource(isJobOfferDiscarded() ? R.drawable.ico_apl_job_removed : R.drawable.ico_apl_job);
        }
    }

    @Override
    public void setParentView(View parentView)
    {
        this.parentView = parentView;
    }

    protected boolean isJobOfferDiscarded()
    {
        // Any status at or above MatchProcessStatusEnum.Ended counts as discarded, which picks the
        // discarded colour, icon and text.
        return isJobOfferApplied() && jobApplication.candidateStatusId >= MatchProcessStatusEnum.Ended.getValue();
    }

    protected boolean hasApplicationDate()
    {
        return (isJobOfferApplied() && jobApplication.applicationDate != null);
    }

    protected boolean isJobOfferApplied()
    {
        // A null application or one with an empty id counts as not applied.
        return (jobApplication != null && !ValidationParams.isEmptyString(jobApplication.id));
    }

    protected abstract String getAlreadyAppliedText();

    protected abstract void loadTexts(Context context);
}

/*
 * Presentation model for the add-skills screen. It wires a skill autocomplete suggester, a
 * FlowList of skill tags and a click coordinator for Skill items. A valid suggestion adds a tag
 * and clicking a tag removes it. After either change, the ids of all tags still in the list are
 * sent to the curriculum service behind a loading dialog. The save success and error events then
 * close that dialog or show a server error. injectView must run before onLoadedViews, because
 * every view access casts the injected view to IAddSkillsActivity.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IAddSkillsActivity;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.core.suggest.ISuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.SuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.layout.flowList.FlowList;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagSkill;
import com.valvitor.syvitro.app.layout.viewClickBinder.ClickEventDispatcherService;
import com.valvitor.syvitro.app.layout.viewClickBinder.IClickEventDispatcherService;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ClickCoordinatorService;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.IClickCoordinatorService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.crosscutting.enums.TypeOfSuggestion;
import com.valvitor.syvitro.data.entities.SkillObject;
import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.events.SelectedSuggestionEvent;
import com.valvitor.syvitro.domain.events.SkillSaveErrorEvent;
import com.valvitor.syvitro.domain.events.SkillSaveSuccessEvent;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumService;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Class presentation model for IAddSkillsActivity.
 * </p>
 */
public class AddSkillsPresentationModel extends BasePresentationModel implements IAddSkillsPresentationModel
{
    private final ICurriculumService curriculumService;
    private final ICustomDialogService customDialogService;
    private ISuggestInitializer suggestInitializer;
    private IFormValidatorService formValidatorService;
    private IClickEventDispatcherService clickEventDispatcherService;
    private IClickCoordinatorService clickCoordinatorService;
    /**
     * Initial tags taken from the view and handed to the FlowList in setTagsListView.
     */
    private List<TagSkill> skillTags;
    private FlowList flowList;
    /**
     * Last skill built from a selected suggestion or a clicked tag; addSkill reads it, so it must
     * be set before addSkill runs.
     */
    private SkillObject skill;

    /**
     * Constructor.
     *
     * @param context context.
     */
    public AddSkillsPresentationModel(Context context)
    {
        super(context);
        this.curriculumService = new CurriculumService();
        customDialogService = new CustomDialogService(context);
        suggestInitializer = new SuggestInitializer(context);
        formValidatorService = new FormValidatorService();
        clickEventDispatcherService = new ClickEventDispatcherService();
        // The coordinator is limited to Skill items, the same type given to the FlowList at 250.
        clickCoordinatorService = new ClickCoordinatorService().withItemClickedType(ItemClickedType.Skill);
    }

    @Override
    public void onBound()
    {
    }

    @Override
    public void unregisterBus()
    {
        super.unregisterBus();
        // Paired with coordinateTag in registerBus, so the coordinator follows this model's own
        // bus registration.
        clickCoordinatorService.unregister();
    }

    @Override
    public void registerBus()
    {
        super.registerBus();
        // Hands this model to the click coordinator each time the bus is registered; unregisterBus
        // detaches it again.
        clickCoordinatorService.coordinateTag(this);
    }

    @Override
    public void injectView(IBaseActivity view)
    {
        super.injectView(view);
        // The validator gets the same view, which it needs before setErrorMessage is called on the
        // skill input.
        formValidatorService.setBaseActivity(view);
    }

    @Override
    public void onLoadedViews()
    {
        super.onLoadedViews();
        // The suggester is set up before the tag list; both depend on the view injected earlier.
        setSuggestInput();
        setTagsListView();
    }

    /**
     * Initialize suggester for skills
     */
    public void setSuggestInput()
    {
        // The skill input is tied to the SKILL_ON_ADD_SKILLS origin, so its selections arrive as
        // SelectedSuggestionEvent with the Skills dictionary.
        suggestInitializer.initialize(((IAddSkillsActivity) view).getSpecificationSkillInput(), SuggestOrigin.SKILL_ON_ADD_SKILLS);
    }

    /**
     * Initializes the tags's list view.
     */
    public void setTagsListView()
    {
        skillTags = ((IAddSkillsActivity) view).getTags();
        flowList = ((IAddSkillsActivity) view).getSkillsTagsListView();
        // saveSkills checks this same field, so nothing is saved while no FlowList exists.
        if (flowList != null)
        {
            flowList.setEmptyContentTextValue(view.getString(R.string.there_is_not_a_skill_content_to_show));
            flowList.setClickEventDispatcherService(clickEventDispatcherService);
            flowList.setItemType(ItemClickedType.Skill);
            flowList.setTags(skillTags);
            // The FlowList shares this model's event bus.
            flowList.setEventBus(eventBus);
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void onEvent(SkillSaveSuccessEvent saved)
    {
        // On success only the loading dialog is closed; the tag list already shows the change.
        customDialogService.dismissLoadingDialog();
    }

    @Override
    @SuppressWarnings("unused")
    public void onEvent(SkillSaveErrorEvent saved)
    {
        // On error every open dialog is dismissed before the server error dialog is shown, so the
        // loading dialog does not stay on top of it.
        customDialogService.dismissAllDialogs();
        customDialogService.showErrorDialog(view.getString(R.string.problem_with_server));
    }

    @Override
    public void addSkill()
    {
        // The tag is added before saving, so getSkillList already contains the new skill's id.
        flowList.addNewTag(TagSkill.get(skill, (Activity) view));
        ((IAddSkillsActivity) view).clearAutoCompleteTextView();
        saveSkills();
    }

    @Override
    public void onTagClicked(String id, String name, int typeTagId)
    {
        // The tag id arrives as a string and is parsed with Integer.valueOf; a non-numeric id
        // throws NumberFormatException before anything is removed.
        skill = skillObject(Integer.valueOf(id), name);
        flowList.removeTag(TagSkill.get(skill, (Activity) view));
        saveSkills();
    }

    @Override
    @SuppressWarnings("unused")
    public void onEvent(SelectedSuggestionEvent selectedSuggestionEvent)
    {
        if (selectedSuggestionEvent.isInstanceOfDictionary())
        {
            Dictionary dictionarySelect = (Dictionary) selectedSuggestionEvent.getSuggestDictionaryType();

            switch (dictionarySelect)
            {
                case Skills:
                    // A valid key adds the skill. SuggestedButNotClicked enters this branch but is
                    // filtered out at 300, so text that was suggested but not clicked neither adds
                    // a skill nor shows an error. Only an invalid key with a valid value reaches
                    // the error message at 307.
                    if (selectedSuggestionEvent.isKeyValid() || selectedSuggestionEvent.getTypeOfSuggestion() == TypeOfSuggestion.SuggestedButNotClicked)
                    {
                        if (selectedSuggestionEvent.getTypeOfSuggestion() != TypeOfSuggestion.SuggestedButNotClicked)
                        {
                            skill = skillObject(selectedSuggestionEvent.getSelectedKey(), selectedSuggestionEvent.getSelectedValue());
                            addSkill();
                        }
                    } else if (selectedSuggestionEvent.isValueValid())
                    {
                        // The typed value is inserted into the error template with String.format
                        // and shown on the autocomplete input.
                        formValidatorService.setErrorMessage(R.id.new_skill_autocomplete_input, String.format(view.getString(R.string.error_message_skill_bad_value), selectedSuggestionEvent.getSelectedValue()));
                    }
                    break;
            }
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void onEvent(EmptySuggestionEvent emptySuggestionEvent)
    {
        if (emptySuggestionEvent.isInstanceOfDictionary())
        {
            Dictionary dictionarySelect = (Dictionary) emptySuggestionEvent.getSuggestDictionaryType();

            switch (dictionarySelect)
            {
                case Skills:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Save skills in the curriculum.
     */
    private static SkillObject skillObject(Integer key, String value)
    {
        // Builds a data-layer Skill from the key and value and wraps it in a SkillObject; both
        // adding and removing tags go through this.
        com.valvitor.syvitro.data.entities.Skill skill = new com.valvitor.syvitro.data.entities.Skill();
        skill.setKey(key);
        skill.setValue(value);
        return new SkillObject(skill);
    }

    /**
     * Sends the whole current id list, not just the change, together with the candidate and
     * curriculum ids from the settings.
     */
    protected void saveSkills()
    {
        if (flowList != null)
        {
            // The loading dialog stays open until a SkillSaveSuccessEvent or SkillSaveErrorEvent
            // closes it.
            customDialogService.showLoadingDialog();
            curriculumService.saveSkills(App.settingsService.getCandidateId(), App.settingsService.getCurriculumId(), getSkillList());
        }
    }

    @NonNull
    private List<String> getSkillList()
    {
        // Ids are collected in the order the FlowList returns its tags.
        List<String> idList = new ArrayList<>();
        List<BaseTagElement> tagList = flowList.getTags();

        for (BaseTagElement tag : tagList)
        {
            idList.add(tag.getId());
        }
        return idList;
    }

    private void addSkillToTagList()
    {
    }

    private void showInvalidSkillErrorMessage()
    {
        formValidatorService.setErrorMessage(R.id.new_skill_autocomplete_input, getSkillErrorMessage());
    }

    private String getSkillErrorMessage()
    {
        return "";
    }

    private void cleanEditText()
    {
       ((IAddSkillsActivity) view).clearAutoCompleteTextView();
    }


}

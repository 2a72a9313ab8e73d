/*
 * Adds loading to the editor. loadModule reads the candidate and curriculum ids from settings and,
 * when both are non-empty, shows a progress bar, clears the tags and asks the subclass to fetch
 * elements. The subclass later hands the results to loadElements, which turns each element into a
 * tag through buildTag and puts them in the flow list. Hiding the progress bar is left to the
 * subclass.
 */
package com.valvitor.syvitro.app.editor;

import android.support.annotation.NonNull;
import android.widget.ProgressBar;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.util.ArrayList;
import java.util.List;

public abstract class CurriculumModuleLoader<T> extends CurriculumModuleEditor implements ICurriculumModuleLoader {
    protected String candidateId;
    protected String curriculumId;
    protected List<T> elements = new ArrayList<>();

    public void loadModule() {
        candidateId = App.settingsService.getCandidateId();
        curriculumId = App.settingsService.getCurriculumId();
        // If either id is empty nothing happens: no progress bar appears and the old tags stay.
        if(!ValidationParams.isEmptyString(candidateId) && !ValidationParams.isEmptyString(curriculumId)) {
            showProgressBar();
            removeAllViews();
            loadModuleElements();
        }
    }

    protected abstract void loadModuleElements();

    protected void showProgressBar() {
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }

    protected void hideProgressBar() {
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    private ProgressBar getProgressBar() {
        ProgressBar skillsProgressBar = null;
        if (viewContainer != null) {
            // The progress bar is looked up only inside viewContainer, which subclasses must set;
            // while it is null, show and hide do nothing.
            skillsProgressBar = (ProgressBar) viewContainer.findViewById(R.id.list_progressbar);
        }
        return skillsProgressBar;
    }

    protected void loadElements(List<T> paginatedListResult) {
        // The field now refers to the caller's list, and flowList must have been found by init.
        elements = paginatedListResult;
        List<BaseTagElement> tags = buildTags();
        flowList.setTags(tags);
    }

    @NonNull
    private List<BaseTagElement> buildTags() {
        List<BaseTagElement> tags = new ArrayList<>();
        for(T se : elements) {
            BaseTagElement tag = buildTag(se);
            tags.add(tag);
        }
        return tags;
    }

    protected abstract BaseTagElement buildTag(T element);
}

/*
 * Actions of the curriculum editing screen: lifecycle hooks, CV file clicks, adding skills,
 * formations, job experiences and languages, saving a chosen CV file from an Intent, and finishing
 * registration.
 */
package com.valvitor.syvitro.app.editor;

import android.content.Intent;
import android.view.View;

import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

public interface IEditCurriculumPresentationModel extends IPresentationModel {
    void onBound();
    void onResume();
    void onClickCvFile(View view);
    void onPopupCvFileMenu(View view);
    void onClickAddSkill();
    void onClickAddFormation();
    void onClickAddJobExperience();
    void onClickAddLanguage();
    void onClickAttachCV();
    void saveCvFile(Intent intent);
    void finishRegistration();
    String getVisibleLimitCVSize();
}

/*
 * Acts as a single front for curriculum operations. Fetches, skills and language saves are
 * delegated to dedicated services, while CV file changes call the API directly. Every method
 * returns at once, and results arrive later through callbacks; for CV deletion and default
 * selection, those callbacks post events. The get, skill-find and skill-save services and both CV
 * callbacks are created once in the constructor and reused. A new LanguageSaveService is built for
 * each saveLanguage call.
 */
package com.valvitor.syvitro.domain.services.curriculum;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.CvDeleteCallback;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.CvSetDefaultCallback;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.ICvDeleteCallback;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.ICvSetDefaultCallback;
import com.valvitor.syvitro.domain.services.curriculum.skills.ISkillFindService;
import com.valvitor.syvitro.domain.services.curriculum.skills.ISkillSaveService;
import com.valvitor.syvitro.domain.services.curriculum.skills.SkillFindService;
import com.valvitor.syvitro.domain.services.curriculum.skills.SkillSaveService;

import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.services.curriculum.languages.LanguageSaveService;

import java.util.Collection;

public class CurriculumService implements ICurriculumService {

    private final ICurriculumGetService curriculumGetService;
    private final ISkillFindService skillFindService;
    private final ISkillSaveService skillSaveService;

    private final ICvDeleteCallback cvDeleteCallback;
    private final ICvSetDefaultCallback cvSetDefaultCallback;

    public CurriculumService(){
        curriculumGetService = new CurriculumGetService();
        skillFindService = new SkillFindService();
        skillSaveService = new SkillSaveService();

        cvDeleteCallback = new CvDeleteCallback();
        cvSetDefaultCallback = new CvSetDefaultCallback();
    }

    @Override
    public void getAsync(String candidateId, String curriculumId) {
        this.curriculumGetService.getAsync(candidateId, curriculumId);
    }

    @Override
    public void loadSkills(String candidateId, String curriculumId) {
        skillFindService.listAll(candidateId,curriculumId);
    }

    @Override
    public void saveSkills(String candidateId, String curriculumId, Collection<String> skills) {
        skillSaveService.save(candidateId,curriculumId,skills);
    }

    @Override
    public void loadCv(String candidateId, String portalId) {
        curriculumGetService.loadCv(candidateId,portalId);
    }

    @Override
    public void deleteCvFile(String cvFileId) {
        // Unlike the fetches, the CV file operations here call the API service directly instead of
        // being queued through the task execution service.
        App.restClient.getApiService().deleteCvFile(cvFileId, cvDeleteCallback);
    }

    @Override
    public void setCvFilePrincipal(String candidateId,String cvFileId) {
        App.restClient.getApiService().setCvFileAsDefault(candidateId, cvFileId, cvSetDefaultCallback);
    }

    @Override
    public void setNoCvFilePrincipal(String candidateId) {
        // Shares cvSetDefaultCallback with setCvFilePrincipal, so both outcomes reach listeners as
        // the same CvSetDefaultEvent type.
        App.restClient.getApiService().setNoCvFileAsDefault(candidateId, cvSetDefaultCallback);
    }

    @Override
    public void saveLanguage(Language language) {
        // The outcome arrives through the language save callback.
        new LanguageSaveService().call(language);
    }
}

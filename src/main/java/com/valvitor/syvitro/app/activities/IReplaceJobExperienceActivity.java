/*
 * Adds description, company name and header title get/set on top of the job-experience form
 * contract.
 */
package com.valvitor.syvitro.app.activities;

public interface IReplaceJobExperienceActivity extends IMainReplaceJobExperienceActivity {
    void setDescription(String description);

    void setHeaderTitle(String headerTitle);

    void setCompanyName(String company);

    String getDescription();

    String getCompanyName();
}

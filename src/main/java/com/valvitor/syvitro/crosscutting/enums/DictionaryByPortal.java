package com.valvitor.syvitro.crosscutting.enums;

import com.valvitor.syvitro.App;

/**
 * The keys are separate from those in Dictionary: the same name may carry a different number here,
 * for example City is 9 here and 110 there.
 */
public enum DictionaryByPortal implements IDictionaryEnum {
    Newsletter (1),
    LocalizationOrderBySpecified (2),
    Localization (3),
    RewriteLocation (4),
    RewriteReverseLocation (5),
    None (6),
    OldLocalizationValues (8),
    City (9),
    RewriteCity (10),
    RewriteReverseCity (11),
    DriveLicense (13),
    MaritalStatus (14),
    Study (15),
    Specialization (16),
    ReverseSpecialization (17),
    EmploymentType (18),
    ContractType (19),
    Salary (20),
    SalaryMinValue (21),
    SalaryMaxValue (22),
    SalaryFilterSearch (23),
    IdentificationType (24),
    LocalizationByCountry (25),    
    CityByLocalization (26),
    ProductV2 (27),
    PortalUrlCandidate (28),
    RewriteEmploymentTypeUrl (29),
    RewriteReverseEmploymentTypeUrl (30),
    ProductV2All (31),
    RewriteMicrosite (32),
    RewriteReverseMicrosite (33),
    Sex (34),
    Age (35),
    CompanyType (37),
    ContactPosition (38),
    EmploymentNumber (39),
    EmploymentStatus (40),
    Idiom (41),
    IdiomLevel (42),
    Industry (43),
    LegalSituation (44),
    Experience_Offers (45),
    Country (46),
    SkillType (47),
    Skills (48),
    ITSkills (49),
    HabilitiesSkills (50),
    OfficeSkills (51),
    StudyStatus (52),
    TelephoneType (53),
    FilterDays (54),
    Months (55),
    Disability (56),
    RewriteCategory (57),
    RewriteIndustry (58),
    ProfessionsActive (59),
    ProfessionsAll (60),
    ProfessionsParents (61),
    CityWithLocalizationOnDuplicated (62),
    FeaturesLanding (63),
    CvStatus (64),
    RewriteReverseCategory (65),
    ProfessionsParent (66),
    ProfessionsChildsByParentId (67),
    SalaryGroup (68),
    SalaryGroupMinIdSalary (69),
    SalaryGroupMaxIdSalary(70),
    ProfessionsActiveWithShowInSearch(71),
    CountryISOCode (72),
    ProfessionsGrandParent (73),
    CityLocalization (74),
    Position (100),
    /**
     * These high values sit apart from the contiguous block of lower keys. fromValue still matches
     * them only by exact value.
     */
    RatingsLocation (997),
    RatingsCategories (998),
    SalaryCategories (999);

    private static DictionaryByPortal[] values = null;

    private int value;

    /**
     * Constructor method
     * @param value This is what the value is when Portal can't be changed
     */
    DictionaryByPortal(int value){
        this.value = value;
    }

    /**
     * Gets the value for the dictionary.
     * @return the value for the dictionary object.
     */
    @Override
    public int getValue(){
        return this.value;
    }

    /**
     * Gets the portal id for the dictionary.
     * @return the portal id for the dictionary object.
     */
    @Override
    public int getPortalId(){
        return App.settingsService.getPortalId();
    }

    /**
     * Returns a Dictionary for a given value
     * @param value The key value for the dictionary
     * @return A dictionary object according to the given value.
     *              If the object is not found returns null.
     */
    public static DictionaryByPortal fromValue(int value) {
        if (values == null) {
            values = DictionaryByPortal.values();
        }
        for (DictionaryByPortal d : values) {
            if (d.value == value)
                return d;
        }
        return null;
    }
}

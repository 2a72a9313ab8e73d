package com.valvitor.syvitro.crosscutting.enums;

/**
 * Enum created to define the source fragment from which was an item clicked. It is used to trigger the proper
 * request for the selected item.
 */
public enum ItemClickedType {
    /**
     * These constants have no explicit values, so any code that relies on their ordinal would
     * shift if they are reordered.
     */
    JobExperience,
    Education,
    Language,
    Skill,
    //Used for Recent Searches item clicked
    RecentSearches,
    //Used for JobApplication item clicked
    JobApplication
    //TO ADD MORE SKILLS PLEASE DEFINE THEM AS PER SUGGESTION ID.
}

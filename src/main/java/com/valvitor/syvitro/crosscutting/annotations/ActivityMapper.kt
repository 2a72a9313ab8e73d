/*
 * Maps integer ids to activity classes in one two-way table, so a screen can be named by a number
 * and the number found from its class. The table is filled once, when the object is first used,
 * and both lookups read the same table.
 */
package com.valvitor.syvitro.crosscutting.annotations

import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.activities.OnBoardingReactivity
import com.valvitor.syvitro.app.screens.curriculum.CVActivity
import com.valvitor.syvitro.app.screens.curriculum.education.CVEducationActivity
import com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceActivity
import com.valvitor.syvitro.app.screens.curriculum.languages.CVLanguagesActivity
import com.valvitor.syvitro.crosscutting.customViews.HashBiMap

object ActivityMapper {
    
    /**
     * getClass reads this table forward, and getId reads it through its inverse.
     */
    private val classMap = HashBiMap<Int, Class<*>>()
    
    /**
     * Ids run from 1 to 7 but are not declared in order: HOME_ACTIVITY is 3 and ADD_NEW_FORMATION
     * is 2.
     */
    const val EDIT_PERSONAL_INFO = 1
    const val HOME_ACTIVITY = 3
    const val ADD_NEW_FORMATION = 2
    const val ADD_NEW_EXPERIENCE = 4
    const val ADD_LANGUAGE = 5
    const val MY_RESUME = 6
    const val ONBOARDING = 7
    
    init {
        classMap.put(EDIT_PERSONAL_INFO, EditPersonalInfoActivity::class.java)
        classMap.put(HOME_ACTIVITY, HomeActivity::class.java)
        classMap.put(ADD_NEW_FORMATION, CVEducationActivity::class.java)
        classMap.put(ADD_NEW_EXPERIENCE, CVJobExperienceActivity::class.java)
        classMap.put(ADD_LANGUAGE, CVLanguagesActivity::class.java)
        classMap.put(MY_RESUME, CVActivity::class.java)
        classMap.put(ONBOARDING, OnBoardingReactivity::class.java)
        
        // You need to add more activity to this map
    }
    
    
    fun getClass(key: Int): Class<*>? {
        return this.classMap[key]
    }
    
    fun getId(classObject: Class<*>): Int? {
        return this.classMap.inverse[classObject]
    }
    
    
}

/*
 * Holds the name, desired position and photo URL for the personal-data section. It fills them from
 * a Candidate or from CandidateService, and exposes the edit click as a LiveData event.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.personal

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.valvitor.syvitro.app.candidate.CandidateService
import com.valvitor.syvitro.data.entities.Candidate

import java.io.Serializable

class PersonalViewModel(
        var fullName: String,
        var desiredPosition: String,
        var photoUrl: String
) : ViewModel() , Serializable{
    private val candidateService = CandidateService()
    val editPersonalDataLVD = MutableLiveData<Boolean>()
    fun onEditPersonalInfo(){
        editPersonalDataLVD.value = true
    }

    fun setCandidate(candidate: Candidate?) {
        // A null candidate leaves all three fields as they were.
        if (candidate != null) {
            // Name and surname are joined with one space, so name "A" and surname "B" give "A B".
            fullName = candidate.name +" "+ candidate.surname
            desiredPosition = candidate.getDesiredPosition()
            photoUrl = candidate.photo
        }
    }

    /**
     * Reads the same three values from CandidateService instead of a Candidate object.
     */
    fun readCandidateFromLocalStorage(){
        fullName = candidateService.userName
        desiredPosition = candidateService.desiredPosition
        photoUrl = candidateService.photoUrl
    }
}

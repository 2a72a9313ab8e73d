/*
 * Checks a rating form and reports every failed check as an enum value, without stopping at the
 * first failure. The companion's validate runs four checks in a fixed order, so the returned list
 * is ordered summary, box text, position, period. The list is empty when everything passes.
 */
package com.valvitor.syvitro.app.screens.company.candidateRating

import com.valvitor.syvitro.data.entities.RatingCompanyData

class CandidateRatingValidator() {

    companion object {

        /**
         * Example: a form with a 30-character box text and an empty position, but a valid summary
         * and period, yields [RATING_BOX_FIELD, POSITION].
         */
        public fun validate(data: RatingCompanyData): List<CandidateValidatorError> {
            val list = mutableListOf<CandidateValidatorError>()

            if (!this.validateSummary(data)) list.add(CandidateValidatorError.SUMMARY)

            if (!this.validateRatingBoxField(data)) list.add(
                    CandidateValidatorError.RATING_BOX_FIELD)

            if (!this.validatePosition(data)) list.add(CandidateValidatorError.POSITION)

            if (!this.validatePeriod(data)) list.add(CandidateValidatorError.PERIOD)

            return list
        }

        private fun validateSummary(data: RatingCompanyData): Boolean {
            if (!data.r.ratingSummary.isNotEmpty()) {
                return false
            }
            return true
        }

        private fun validateRatingBoxField(data: RatingCompanyData): Boolean {
            if (!data.r.ratingBoxField.isNotEmpty()) {
                return false
            }
            // the rating text needs at least 50 characters
            if (data.r.ratingBoxField.length < 50) {
                return false
            }
            return true
        }

        private fun validatePosition(data: RatingCompanyData): Boolean {
            if (data.position.value.isEmpty()) {
                return false
            }
            return true
        }

        /**
         * This is public, so the period can be checked on its own. A start date is always
         * required, and an end date only when the job is not marked as current.
         */
        public fun validatePeriod(data: RatingCompanyData): Boolean {
            if (data.startedOn == null) {
                return false
            }
            if (data.endedOn == null && !data.isCurrentJob) {
                return false
            }
            return true
        }

    }

    public enum class CandidateValidatorError {
        SUMMARY,
        RATING_BOX_FIELD,
        POSITION,
        PERIOD,
    }
}

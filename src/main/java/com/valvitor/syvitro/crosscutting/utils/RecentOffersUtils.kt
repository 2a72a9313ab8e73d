/*
 * Builds display strings for a saved offer search: a title, a subtitle, a filter line, and a
 * new-jobs count. Each method reads fields of OfferSearch, skipping empty values as judged by
 * ValidationParams.isEmptyString. The methods taking a nullable item return an empty string when
 * it is null.
 */
package com.valvitor.syvitro.crosscutting.utils

import android.content.Context

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RecentOffersUtils {

    private val MAX_NUMBER_OFFERS_TO_SHOW = 100

    /** Title composed of searchText and location if it has one */
    fun getTitle(context: Context,
                         item: OfferSearch?): String {
        var result = ""
        item?.let {
            val searchText = getSearchText(context, it)
            val location = getLocation(it)
            // Searching "nurse" with city "Lyon" fills the with-location template with both
            // values. With no city or location, only the search text is returned.
            result = if (ValidationParams.isEmptyString(location)) searchText else
                String.format(context.getString(R.string.recent_searches_with_location),
                        searchText, location)
        }
        return result
    }

    fun getNewJobTittle(context: Context, item: OfferSearch): String =
            getTotalNewJobsTextValue(context, item)

    private fun getSearchText(context: Context, element: OfferSearch): String {
        // An empty search text is replaced by the without-query string.
        return if (ValidationParams.isEmptyString(element.searchText)) context.getString(R.string.recent_searches_without_query) else element.searchText
    }

    private fun getLocation(element: OfferSearch): String {
        // City takes precedence over location, and "" is returned when both are empty.
        return if (!ValidationParams.isEmptyString(element.city)) element.city else if (!ValidationParams.isEmptyString(element.location)) element.location else ""
    }

    fun getSubtitle(item: OfferSearch?): String {
        return item?.let {
            // Returns "" when either the item or its category is null.
            item.category ?: ""
        } ?: ""
    }

    fun getFilters(item: OfferSearch?): String {
        var result = ""
        item?.let {
            val sb = StringBuilder()
            // With salary "30k", contract empty and date "today", the result is "30k - today".
            if (!ValidationParams.isEmptyString(it.salary)) sb.append(it.salary)
            if (!ValidationParams.isEmptyString(it.contractType)) {
                addSpace(sb)
                sb.append(it.contractType)
            }
            if (!ValidationParams.isEmptyString(it.employmentType)) {
                addSpace(sb)
                sb.append(it.employmentType)
            }
            if (!ValidationParams.isEmptyString(it.publicationDate)) {
                addSpace(sb)
                sb.append(it.publicationDate)
            }

            result = sb.toString()
        }

        return result
    }

    private fun addSpace(sb: StringBuilder) {
        // A separator is added only after existing text, so no leading " - " appears when salary
        // is empty.
        if (sb.isNotEmpty()) {
            sb.append(" - ")
        }
    }

    private fun getTotalNewJobsTextValue(context: Context, offerSearch: OfferSearch): String {
        val template = context.resources.getQuantityString(R.plurals.tag_new_jobs,
                offerSearch.totalNewJobs)
        val jobNumber =
            if (offerSearch.totalNewJobs < MAX_NUMBER_OFFERS_TO_SHOW)  String.format(template, formatNumber(offerSearch.totalNewJobs)) else
                context.resources.getString(R.string.more_than_hundred)

        return jobNumber
    }

    private fun formatNumber(number: Int): String {
        // The grouping separator comes from the default locale's symbols.
        val formatter = DecimalFormat("###,###,###", DecimalFormatSymbols.getInstance(Locale.getDefault()))
        return formatter.format(number.toLong())
    }
}

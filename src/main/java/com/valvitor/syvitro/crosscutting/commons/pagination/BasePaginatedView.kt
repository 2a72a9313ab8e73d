/*
 * Callbacks through which a paginated screen shows its data, empty, error and loading states.
 */
package com.valvitor.syvitro.crosscutting.commons.pagination

interface BasePaginatedView<T : Any?> {

    fun populateData(data: T?)
    fun showEmpty(show: Boolean)
    fun showError(show: Boolean)
    fun setLoading(loading: Boolean)
}

/*
 * Shows a list dialog built from a dictionary fetched through the repository, and reports what the
 * user does to an RxJava observer. showWith stores the title, button texts, observer and a builder
 * in companion state, then requests the dictionary with the companion as callback.
 * onDictionaryRetrieved builds and shows the dialog from that stored state. Because this state is
 * shared, a second showWith before the first callback arrives replaces the first call's observer
 * and builder. Each report goes through Observable.just or Observable.error, so the observer gets
 * onNext followed by onCompleted, or onError, once per event.
 */
package com.valvitor.syvitro.crosscutting.utils

import android.content.Context
import android.support.v7.app.AlertDialog

import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource
import com.valvitor.syvitro.data.dictionary.DictionaryRepository
import com.valvitor.syvitro.data.entities.KeyValuePair

import rx.Observable
import rx.Observer

class DictionaryDialog {

    /**
     * Every field here is shared by all callers, and the companion itself is the repository
     * callback.
     */
    companion object : DictionaryDataSource.GetDictionaryCallback {

        var mDialog : AlertDialog? = null
        private var mDialogBuilder : AlertDialog.Builder? = null

        private lateinit var mTitle: String
        private var mPositiveText: String? = null
        private var mNegativeText: String? = null
        lateinit var mObserver: Observer<DictionaryDialogData>

        fun showWith(context: Context, dictionaryId: IDictionaryEnum, title: String, positive: String?, negative: String?,
                     observer: Observer<DictionaryDialogData>) {

            // The shorter overload always passes 0 as dependantKey.
            showWith(context, dictionaryId, 0, title, positive, negative, observer)
        }

        fun showWith(context: Context, dictionaryId: IDictionaryEnum, dependantKey: Int, title: String, positive: String?, negative: String?,
                     observer: Observer<DictionaryDialogData>) {

            // The builder keeps this context until the dictionary arrives, and the dialog is
            // created from it then.
            mDialogBuilder = AlertDialog.Builder(context)
            mObserver = observer

            mNegativeText = negative
            mPositiveText = positive
            mTitle = title

            // The dialog is built only in onDictionaryRetrieved; on failure no dialog appears and
            // onError passes the error to the observer.
            DictionaryRepository.get(dictionaryId.value, dictionaryId.portalId, dependantKey, this)
        }

        override fun onError(exception: Throwable?) {
            // A null error is replaced by a plain Throwable, so the observer's onError always
            // receives a non-null value.
            Observable.error<DictionaryDialogData>(exception ?: Throwable()).subscribe(mObserver)
        }

        override fun onDictionaryRetrieved(dictionary: List<KeyValuePair<String>>?) {
            // The observer first gets a loaded marker: key -1, accept null, loaded true. This is
            // sent before the dialog is built.
            Observable.just(DictionaryDialogData(-1, null, true)).subscribe(mObserver)

            val dialogBuilder = mDialogBuilder

            dialogBuilder?.let {
                
                it.setTitle(mTitle)

                // Rows show the values, and a row's index maps back to the entry at the same
                // position. A null dictionary gives a null item array.
                it.setItems(dictionary?.map { it.value }?.toTypedArray())
                { _, which ->
                    dictionary?.let {
                        // Tapping row index 1 of [(7,"A"),(9,"B")] emits keySelected 9 with accept
                        // null.
                        Observable.just(DictionaryDialogData(it[which].key, null)).subscribe(mObserver)
                    }
                }

                // Negative button listener
                mNegativeText?.let {
                    it.let {
                        // The negative button only dismisses the dialog and sends nothing to the
                        // observer.
                        dialogBuilder.setNegativeButton(mNegativeText,
                            { _, _ ->
                                mDialog?.also { dialog ->
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }
                                }
                            })
                    }
                }

                mPositiveText?.let {
                    dialogBuilder.setPositiveButton(it,
                            { _, _ ->
                                Observable.just(DictionaryDialogData(-1, true)).subscribe(mObserver)

                                mDialog?.also { dialog ->
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }
                                }
                            })
                }

                // The created dialog is kept in mDialog so the button listeners above can dismiss
                // it.
                mDialog = dialogBuilder.create()

                mDialog?.let {
                    it.show()
                }
            }
        }
    }
}

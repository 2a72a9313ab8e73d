/*
 * Callbacks keyed by item position for retry, removal and clicks, plus upload state and progress
 * counts.
 */
package com.valvitor.syvitro.app.listeners

import java.util.ArrayList

interface UploadPicturesListener {
    fun retryUpload(position: Int)
    fun onRemoveClick(position: Int)
    fun onItemClick(data: ArrayList<String>?, position: Int)
    fun onUploading(uploading: Boolean)
    fun onItemUploaded(itemsUploaded: Int, totalItems: Int)
}

/*
 * Pairs a picture's content Uri and list position with its changeable upload state.
 */
package com.valvitor.syvitro.data.entities

import android.net.Uri
import com.valvitor.syvitro.crosscutting.enums.UploadPicState

data class UploadPicData(val position: Int, var state: UploadPicState, val uri: Uri)

/*
 * Four upload states: idle, uploading, and an OK or KO result.
 */
package com.valvitor.syvitro.crosscutting.enums

enum class UploadPicState {
    IDLE,
    UPLOADING,
    RESULT_OK,
    RESULT_KO
}

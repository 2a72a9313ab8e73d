/*
 * Lists ten upload outcomes, from None and Ok to specific error kinds, with no codes attached.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum WebviewUploadResult {
    None,
    BadRequest,
    CandidateError,
    NumberExceeded,
    SizeExceeded,
    ExtensionError,
    ErrorUpload,
    Ok,
    NotFoundCV,
    OldAndroidNoExtension
}

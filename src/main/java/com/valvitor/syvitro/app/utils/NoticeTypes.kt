package com.valvitor.syvitro.app.utils

/** The two legal texts LegalNoticeActivity shows; the name travels as the NOTICE_TYPE_INTENT_NAME extra. */
enum class NoticeTypes {
    LEGAL_CONDITIONS,
    PRIVACY_POLICY
}

/*
 * Names which of the two language requests failed, save or delete.
 */
package com.valvitor.syvitro.app.screens.curriculum.languages

enum class Error { SAVING, DELETING }

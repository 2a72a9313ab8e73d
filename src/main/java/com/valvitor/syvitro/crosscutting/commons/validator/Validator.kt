/*
 * Base for validators, where validate returns a Validator so isValid can be chained.
 */
package com.valvitor.syvitro.crosscutting.commons.validator

abstract class Validator<T : Any?> {

    abstract fun validate(data: T): Validator<T>
    abstract fun isValid(): Boolean
}

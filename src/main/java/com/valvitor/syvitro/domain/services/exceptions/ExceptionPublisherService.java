/*
 * Sends a PublisherException to the REST API through the service obtained without the error
 * handler, using one ExceptionPublisherCallback per instance. A null exception is only logged
 * under TAG and METHOD, and nothing is sent. An exception whose isValid is false is still sent,
 * but its errorMessage is first replaced by a formatted text naming its class, method and previous
 * message. call returns null on every path.
 */
package com.valvitor.syvitro.domain.services.exceptions;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.domain.exceptions.PublisherException;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.IExceptionPublisherCallback;
import com.valvitor.syvitro.domain.services.callbacks.ExceptionPublisherCallback;

public class ExceptionPublisherService implements IExceptionPublisherService {

    static String TAG = ExceptionPublisherService.class.getSimpleName();
    static String METHOD = "call" ;

    final String ERROR_TEMPLATE_WITH_PROPERTIES =
            "Unable to send exception: the params are:" +
                    " Class {%s} Method {%s} ErrorMessage {%s}";
    final String UNEXPECTED_ERROR =
            "Unable to send exception because " +
                    "PublisherException is null";
    private IExceptionPublisherCallback exceptionPublisherCallback = new ExceptionPublisherCallback();

    @Override
    public Void  call(PublisherException publisherException) {
        // The service is fetched before the null check, so App.restClient must be usable even when
        // nothing will be sent.
        IAPIService apiService =
                App.restClient.getApiServiceWithoutErrorHandler();
        if (publisherException == null) {
            ILoggable.log.e(TAG, METHOD, UNEXPECTED_ERROR);
            return null;
        }
        if (!ValidateParams(publisherException)) {
            // Example: className "", methodName "save", errorMessage "x" becomes "Unable to send
            // exception: the params are: Class {} Method {save} ErrorMessage {x}".
            publisherException.errorMessage = buildErrorMessage(publisherException);
        }
        apiService.publishException(publisherException,
                exceptionPublisherCallback);
        return null;
    }

    private boolean ValidateParams(PublisherException publisherException) {
        return publisherException != null &&
                publisherException.isValid();
    }

    private String buildErrorMessage(PublisherException exception) {
        return String.format(ERROR_TEMPLATE_WITH_PROPERTIES,
                getProperty(exception.className),
                getProperty(exception.methodName),
                getProperty(exception.errorMessage));
    }

    private String getProperty(String textValue)
    {
        // isEmptyString returns a Boolean, unboxed here; a value it reports empty becomes "", any
        // other is used unchanged.
        return ValidationParams.isEmptyString(textValue).booleanValue() ?
                "" : textValue;
    }
}

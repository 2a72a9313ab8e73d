// Backend replacement (the app's REST server can't be had): offer endpoints.
package com.valvitor.syvitro.backend;

final class OfferApi {
    private OfferApi() {}

    static void register(BackendServer sv) {
    }
}

// Backend replacement (the app's REST server can't be had): search endpoints.
package com.valvitor.syvitro.backend;

final class SearchApi {
    private SearchApi() {}

    static void register(BackendServer sv) {
    }
}

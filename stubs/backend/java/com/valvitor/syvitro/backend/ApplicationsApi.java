// Backend replacement (the app's REST server can't be had): applications endpoints.
package com.valvitor.syvitro.backend;

final class ApplicationsApi {
    private ApplicationsApi() {}

    static void register(BackendServer sv) {
    }
}

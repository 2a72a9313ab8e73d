// Backend replacement (the app's REST server can't be had): company endpoints.
package com.valvitor.syvitro.backend;

final class CompanyApi {
    private CompanyApi() {}

    static void register(BackendServer sv) {
    }
}

// Backend replacement (the app's REST server can't be had): account endpoints.
package com.valvitor.syvitro.backend;

final class AccountApi {
    private AccountApi() {}

    static void register(BackendServer sv) {
    }
}

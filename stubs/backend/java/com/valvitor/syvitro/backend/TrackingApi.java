// Backend replacement (the app's REST server can't be had): tracking endpoints.
package com.valvitor.syvitro.backend;

final class TrackingApi {
    private TrackingApi() {}

    static void register(BackendServer sv) {
    }
}

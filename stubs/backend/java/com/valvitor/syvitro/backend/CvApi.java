// Backend replacement (the app's REST server can't be had): cv endpoints.
package com.valvitor.syvitro.backend;

final class CvApi {
    private CvApi() {}

    static void register(BackendServer sv) {
    }
}

package app.remote;

import com.selviro.ai.data.response.LicenseResponse;

/**
 * The licence calls of the AI module, made through LicenseApiClient's service.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the licence bound to the device; the device id is its MAC address.
     */
    public final ServiceCall<LicenseResponse> queryLicense(String deviceId) {
        return LicenseApiClient.getApi().checkLicenseByMac(deviceId);
    }

    /**
     * Binds an activation to the device: the token is the licence code, the activation id and
     * secret are the brand and product ids.
     */
    public final ServiceCall<LicenseResponse> activate(String token, String activationId, String secret, String deviceId) {
        return LicenseApiClient.getApi().checkLicense(token, activationId, secret, deviceId);
    }
}

/*
 * Declares two form-encoded license checks that post to one endpoint. The second sends only the
 * mac field and leaves out license, bid and pid.
 */
package app.remote;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import com.selviro.ai.data.response.LicenseResponse;

public interface LicenseService {

    @FormUrlEncoded
    @POST("/web.php/tranplug/checkLicense")
    ServiceCall<LicenseResponse> checkLicense(@Field("license") String license,
                                         @Field("bid") String brand,
                                         @Field("pid") String product,
                                         @Field("mac") String macAddress);

    @FormUrlEncoded
    @POST("/web.php/tranplug/checkLicense")
    ServiceCall<LicenseResponse> checkLicenseByMac(@Field("mac") String macAddress);
}

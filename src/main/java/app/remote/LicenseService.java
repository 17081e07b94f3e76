package app.remote;

import cf.c_2;
import cf.e_2;
import cf.o_2;
import com.selviro.ai.data.response.LicenseResponse;

public interface LicenseService {

    @e_2
    @o_2("/web.php/tranplug/checkLicense")
    af.f_2<LicenseResponse> checkLicense(@c_2("license") String license,
                                         @c_2("bid") String brand,
                                         @c_2("pid") String product,
                                         @c_2("mac") String macAddress);

    @e_2
    @o_2("/web.php/tranplug/checkLicense")
    af.f_2<LicenseResponse> checkLicenseByMac(@c_2("mac") String macAddress);
}

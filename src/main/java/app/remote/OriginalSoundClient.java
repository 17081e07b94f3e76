package app.remote;

import app.network.RequestInterceptor;
import le.a0_2;
import le.z_2;
import logger.HttpLogger;
import app.tasks.g2_2;

public abstract class OriginalSoundClient {

    public static UserService api;

    public static final z_2 httpClient;

    static {
        httpClient = new z_2(new a0_2());
        httpClient.c.add(new RequestInterceptor(5));
    }

    public static UserService getApi() {

        if (api == null) {

            xe.b_2 logging = new xe.b_2(new HttpLogger(23));
            logging.c = 2;

            httpClient.c.add(logging);

            g2_2 retrofitBuilder = new g2_2();
            retrofitBuilder.d = new a0_2(httpClient);
            retrofitBuilder.b("https://account-api.example");
            retrofitBuilder.a(bf.a_2.c());
            api = (UserService) retrofitBuilder.c().f(UserService.class);
        }

        return api;
    }
}

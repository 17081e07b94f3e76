package app.remote;

import com.selviro.ai.constant.Key;
import app.network.RequestInterceptor;
import java.util.concurrent.TimeUnit;
import le.a0_2;
import le.z_2;
import logger.HttpLogger;
import app.tasks.g2_2;

public abstract class AzureGptClient {

    public static AzureGptService gptService;

    public static final String apiKey = Key.getChatGptAzureKey();

    public static final z_2 httpClient;

    static {
        httpClient = new z_2(new a0_2());
        httpClient.c.add(new RequestInterceptor(2));
    }

    public static AzureGptService getGptService() {

        if (gptService == null) {

            xe.b_2 logging = new xe.b_2(new HttpLogger(20));
            logging.c = 2;

            TimeUnit unit = TimeUnit.SECONDS;
            httpClient.x = me.b_2.b(300L, unit);
            httpClient.y = me.b_2.b(300L, unit);
            httpClient.z = me.b_2.b(300L, unit);
            httpClient.c.add(logging);

            g2_2 retrofitBuilder = new g2_2();
            retrofitBuilder.d = new a0_2(httpClient);
            retrofitBuilder.b("https://gpt-service.example");
            retrofitBuilder.a(bf.a_2.c());
            gptService = (AzureGptService) retrofitBuilder.c().f(AzureGptService.class);
        }

        return gptService;
    }

}

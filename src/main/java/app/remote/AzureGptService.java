/*
 * Declares the two POST calls sent through AzureGptClient's service, each with the API version as
 * a query parameter and a JSON body.
 */
package app.remote;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.ImageGenerationAzureRequestBody;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.data.response.GptDrawResponse;

public interface AzureGptService {

    /**
     * With no leading slash this path is appended to the base URL's path, while the chat path
     * below starts with a slash and replaces that path.
     */
    @POST("openai/deployments/dall-e-3/images/generations")
    ServiceCall<GptDrawResponse> generateImage(@Query("api-version") String api,
                                          @Body ImageGenerationAzureRequestBody requestBody);

    @POST("/openai/deployments/gpt-4o-mini/chat/completions")
    ServiceCall<ChatGptCompletionsResponse> chatCompletions(@Query("api-version") String api,
                                                            @Body ChatCompletionsAzureRequestBody requestBody);

}

package app.remote;

import cf.a_2;
import cf.o_2;
import cf.t_2;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.ImageGenerationAzureRequestBody;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.data.response.GptDrawResponse;

public interface AzureGptService {

    @o_2("openai/deployments/dall-e-3/images/generations")
    af.f_2<GptDrawResponse> generateImage(@t_2("api-version") String api,
                                          @a_2 ImageGenerationAzureRequestBody requestBody);

    @o_2("/openai/deployments/gpt-4o-mini/chat/completions")
    af.f_2<ChatGptCompletionsResponse> createChatCompletion(@t_2("api-version") String api,
                                                            @a_2 ChatCompletionsAzureRequestBody requestBody);

}

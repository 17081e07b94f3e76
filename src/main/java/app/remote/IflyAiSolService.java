/*
 * Declares the two text-summary calls, each sending a header map from the caller and a JSON body.
 */
package app.remote;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.HeaderMap;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.IflyTextSummaryTaskRequest;
import com.selviro.ai.data.response.IflyAiSolResult;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;
import java.util.Map;

public interface IflyAiSolService {

    /**
     * Submits a summary request. Its result type differs from querySummaryResult, which takes a
     * task request and returns task data.
     */
    @POST("/ckm/v1/text_summary/async")
    ServiceCall<IflySummaryResponse<IflyAiSolResult>>
    textSummary(
            @HeaderMap Map<String, String> headers,
            @Body IflyTextSummaryRequest requestBody);

    @POST("/ckm/v1/result/query")
    ServiceCall<IflySummaryResponse<SummaryTaskData>>
    querySummaryResult(
            @HeaderMap Map<String, String> headers,
            @Body IflyTextSummaryTaskRequest requestBody);

}

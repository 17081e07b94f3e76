package app.remote;

import cf.a_2;
import cf.o_2;
import cf.u_2;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.IflyTextSummaryTaskRequest;
import com.selviro.ai.data.response.IflyAiSolResult;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;
import java.util.Map;

public interface IflyAiSolService {

    @o_2("/ckm/v1/text_summary/async")
    af.f_2<IflySummaryResponse<IflyAiSolResult>>
    submitSummaryTask(
            @u_2 Map<String, String> headers,
            @a_2 IflyTextSummaryRequest requestBody);

    @o_2("/ckm/v1/result/query")
    af.f_2<IflySummaryResponse<SummaryTaskData>>
    querySummaryResult(
            @u_2 Map<String, String> headers,
            @a_2 IflyTextSummaryTaskRequest requestBody);

}

/*
 * Declares a chat model contract: send queries, append reply text, report busy state, and persist
 * or clear history.
 */
package ai;

public interface ChatModelApi {

    void appendReply(int sessionId, String uuid, String delta);

    boolean isBusy();

    void clearHistory();

    boolean sendMessage(String uuid, String query);

    void setListener(ResultCallback listener);

    void loadCache();

    void stop();

    void saveCache();
}

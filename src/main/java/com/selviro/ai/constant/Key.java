package com.selviro.ai.constant;

/**
 * Keys of the iFlytek, iFlytek AI solution and Azure GPT services. None is built in: each comes from
 * a setting (a system property of the name given), and a missing setting reads as "". The oversea
 * variant of a key is the setting name with "_oversea" appended.
 */
public final class Key {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Which product build the keys belong to; setting ai_app_type.
     */
    public static final int APP_TYPE = Integer.getInteger("ai_app_type", 0);

    /**
     * Key flags of this build; setting ai_key_flags.
     */
    public static int flags = Integer.getInteger("ai_key_flags", DEFAULT_FLAG);

    private Key() {
    }

    public static String getIflyAppId(boolean oversea) {
        return setting("ifly_app_id", oversea);
    }

    public static String getIflyApiKey(boolean oversea) {
        return setting("ifly_api_key", oversea);
    }

    public static String getIflyApiSecret(boolean oversea) {
        return setting("ifly_api_secret", oversea);
    }

    public static String getIflyRaasrKey(boolean oversea) {
        return setting("ifly_raasr_key", oversea);
    }

    /**
     * keyType selects one of several real-time ASR keys: setting ifly_rtasr_key_&lt;keyType&gt;.
     */
    public static String getIflyRtasrKey(int keyType) {
        return System.getProperty("ifly_rtasr_key_" + keyType, "");
    }

    public static String getIflyAiSolAppId(boolean oversea) {
        return setting("ifly_ai_sol_app_id", oversea);
    }

    public static String getIflyAiSolAccessKey(boolean oversea) {
        return setting("ifly_ai_sol_access_key", oversea);
    }

    public static String getIflyAiSolAccessSecret(boolean oversea) {
        return setting("ifly_ai_sol_access_secret", oversea);
    }

    public static String getChatGptAzureKey() {
        return System.getProperty("chat_gpt_azure_key", "");
    }

    private static String setting(String name, boolean oversea) {
        return System.getProperty(oversea ? name + "_oversea" : name, "");
    }
}

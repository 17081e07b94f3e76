/*
 * Maps numeric status codes from requests to localized message text. The constants name the codes,
 * strIdMap links each failure code to a string resource id, and getCodeString resolves that id
 * through a Context so the message follows the device language.
 */
package com.selviro.ai.data.response;

import android.content.Context;

import com.dallavio.audio.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求时候 返回状态码，最终返回的提示语 需要多语言
 */
public class ResponseCode {

    /**
     * 成功
     */
    public static final int SUCCESS = 0;


    /**
     * 用户不存在
     */
    public static final int USER_ERROR = 2003;

    /**
     * 密码输入错误
     */
    public static final int PASSWORD_ERROR = 2025;
    /**
     * 验证码 错误
     */
    public static final int CODE_ERROR = 2009;
    /**
     * 验证码 过期
     */
    public static final int CODE_EXPIRED = 2008;

    /**
     * 类型 错误
     */
    public static final int CODE_TYPE_ERROR = 2004;

    /**
     * 用户名 重复（已经有人注册过）
     */
    public static final int USERNAME_HAS_EXISTED = 2002;
    /**
     * 账号 原密码输入有误
     */
    public static final int OLD_PASSWORD_ERROR = 2038;

    /**
     * 用户ID 已存在
     */
    public static final int USER_ID_HAS_EXISTED = 2034;


    /**
     * 用户ID格式错误
     */
    public static final int USER_ID_FORMAT_ERROR = 2005;


    /**
     * 验证码发送失败
     */
    public static final int VCODE_SENT_FAIL = 2006;


    /**
     * 验证码发送过于频繁
     */
    public static final int VCODE_FREQUENTLY_SENT = 2014;

    /**
     * Double-brace initialization builds an anonymous HashMap subclass filled once when the class
     * loads; several codes share one message, for example 2008, 2009 and 2004 all give
     * vcode_error, while SUCCESS has no entry.
     */
    public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {{
        put(USER_ERROR, R.string.user_not_exist);
        put(PASSWORD_ERROR, R.string.password_error);

        put(CODE_ERROR, R.string.vcode_error);
        put(CODE_EXPIRED, R.string.vcode_error);
        put(CODE_TYPE_ERROR, R.string.vcode_error);
        put(USERNAME_HAS_EXISTED, R.string.user_already_register);
        put(OLD_PASSWORD_ERROR, R.string.old_password_error);
        put(USER_ID_HAS_EXISTED, R.string.user_already_register);
        put(USER_ID_FORMAT_ERROR, R.string.mobile_number_or_email_format_error);
        put(VCODE_FREQUENTLY_SENT, R.string.vcode_wait_tips);
        put(VCODE_SENT_FAIL, R.string.vcode_send_fail);
    }};

    public static String getCodeString(Context context, int code){

        // Any code without an entry, including SUCCESS (0), returns the fixed text "Error!" rather
        // than a resource; for 2014 the result is the vcode_wait_tips string in the current
        // locale.
        if (strIdMap.containsKey(code)){
            Integer id = strIdMap.get(code);
            return id != null ? context.getString(id) : "Error!";
        }
        return "Error!";
    }



}

package com.dallavio.audio.data.response;

/**
 * The earbuds app account: the same record as the AI module account (uid, names, e-mail, avatar).
 */
public class UserInfo extends com.selviro.ai.data.response.UserInfo {
}

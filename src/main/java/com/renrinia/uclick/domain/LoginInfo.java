/*
 * Four public string fields (token, talkId, talkPass, infoComplete) and no logic.
 */
package com.renrinia.uclick.domain;

public class LoginInfo {
    public String token;
    public String talkId;
    public String talkPass;
    public String infoComplete;
}

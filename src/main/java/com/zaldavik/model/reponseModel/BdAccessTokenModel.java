/*
 * Plain holder for a token response. Its public fields carry the tokens, scope, session values and
 * an expiry count, and it has no logic beyond a debug string.
 */
package com.zaldavik.model.reponseModel;

public class BdAccessTokenModel {

    public String refresh_token;
    public long expires_in;
    public String scope;
    public String session_key;
    public String access_token;
    public String session_secret;

    /**
     * Prints all six fields with their raw values, strings quoted and expires_in bare.
     */
    @Override
    public String toString() {
        return "BdAccessTokenModel{" +
                "refresh_token='" + refresh_token + '\'' +
                ", expires_in=" + expires_in +
                ", scope='" + scope + '\'' +
                ", session_key='" + session_key + '\'' +
                ", access_token='" + access_token + '\'' +
                ", session_secret='" + session_secret + '\'' +
                '}';
    }
}

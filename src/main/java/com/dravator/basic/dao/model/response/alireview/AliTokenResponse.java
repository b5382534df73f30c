/*
 * Maps a token reply: success and msg give the outcome, and credentials holds the access key id,
 * key secret, security token and expiration, all as strings. msg is a public field, while the
 * others are read through getters. credentials is null if the parser finds no such object.
 */
package com.dravator.basic.dao.model.response.alireview;

/**
 * Server data "ali token response"; field names are the JSON keys.
 */
public class AliTokenResponse {
    private AliTokenResponse.CredentialsBean credentials;
    public String msg;
    private boolean success;

    public AliTokenResponse.CredentialsBean getCredentials() {
        return credentials;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class CredentialsBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String expiration;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}

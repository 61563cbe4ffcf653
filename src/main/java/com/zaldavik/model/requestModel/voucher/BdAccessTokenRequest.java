/*
 * grant_type starts as client_credentials; the client credentials flow also needs client_id and
 * client_secret filled before sending.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;

/**
 * Asks the OCR service for an access token (OAuth client credentials).
 */
public class BdAccessTokenRequest implements Serializable {
    public String grant_type = "client_credentials";
    public String client_id;
    public String client_secret;
}

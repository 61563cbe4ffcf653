/*
 * Source list filters by enterprise, load and unload address codes, status and tag, added to the
 * fields of NewBaseListRequest.
 */
package com.zaldavik.model.requestModel;

@SuppressWarnings("WeakerAccess")
public class SourceListRequest extends NewBaseListRequest {
    public String entId;
    public String loadAddressCode;
    public String status;
    public String tag;
    public String unloadAddressCode;
}

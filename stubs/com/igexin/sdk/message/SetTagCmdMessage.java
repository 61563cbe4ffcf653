// Stand-in for the Getui push SDK's SetTagCmdMessage: the set-tag receipt (action 10009), with its serial number and result code.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public SetTagCmdMessage() {
        setAction(10009);
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}

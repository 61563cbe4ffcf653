// Stand-in for the Getui push SDK's UnBindAliasCmdMessage: the unbind-alias receipt (action 10011), with its serial number and result code.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public UnBindAliasCmdMessage() {
        setAction(10011);
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}

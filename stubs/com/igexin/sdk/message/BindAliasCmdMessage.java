// Stand-in for the Getui push SDK's BindAliasCmdMessage: the bind-alias receipt (action 10010), with its serial number and result code.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public BindAliasCmdMessage() {
        setAction(10010);
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}

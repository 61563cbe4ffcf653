/*
 * Paged list request whose terminal and terrace values are fixed at construction and have no
 * accessors.
 */
package com.zaldavik.model.requestModel;

public class AfficheListRequest extends NewBaseListRequest {
    public AfficheListRequest(String terminal, String terrace) {
        this.terminal = terminal;
        this.terrace = terrace;
    }
    private String terminal;
    private String terrace;
}

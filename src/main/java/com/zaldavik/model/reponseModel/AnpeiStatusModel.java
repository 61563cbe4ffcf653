/*
 * Serializable response holder with public fields for a telephone, a login token, two integer
 * status values and a flag string.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class AnpeiStatusModel implements Serializable{

    public String assocEntFlag;
    public String authLoginToken;
    public int jtaqDelFlag;
    public int jtaqStatus;
    public String telephone;
}

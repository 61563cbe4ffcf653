/*
 * Holds one enterprise account record whose fields mix snake_case and camelCase names. Lombok
 * @Getter and @Setter generate the accessors, but no equals, hashCode or toString. Numeric
 * timestamps are long, counters and flags are int, and a few loosely typed values are Object.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class EnterpriseModel implements Serializable {

    private int begInterval;
    private String user_name;
    private String certificate;
    private String memberName;
    private int experience;
    /**
     * Declared as Object, like security, security_valid_time and device_token, so callers must
     * check or cast the runtime type before use.
     */
    private Object client_id;
    private Object security_valid_time;
    private String secret_key;
    private String password;
    private Object security;
    private long update_time;
    private String user_type;
    private String userHead;
    private int location_code;
    private int integral;
    private long reg_time;
    private int member;
    private String memberNextName;
    private String id;
    private int endInterval;
    private int overage;
    private int margin;
    private String user_head;
    private String business;
    private String detail_address;
    private String card_main;
    private String reg_source;
    private String transport;
    private String token;
    private long transport_valid_time;
    private String card_revolt;
    /**
     * Lombok still generates isGet() and setGet() for this field, so both accessor pairs read and
     * write the same value.
     */
    private boolean isGet;
    private int is_appr;
    private String location_name;
    private String pri_tel;
    private String system_type;
    private long card_valid_time;
    private String legal_person_name;
    private String nick_name;
    private int is_main;
    private Object device_token;
    private String firm_name;
    private String org_code;
    private String card;
    private int status;

    // Explicit accessors keep the isIsGet/setIsGet names instead of Lombok's isGet/setGet
    public boolean isIsGet() {
        return isGet;
    }

    public void setIsGet(boolean isGet) {
        this.isGet = isGet;
    }
}

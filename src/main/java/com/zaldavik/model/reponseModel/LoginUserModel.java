/*
 * Holds a login response: the user's record plus a token. Fields are public and have no accessors,
 * so callers and any deserializer read and write them directly.
 */
package com.zaldavik.model.reponseModel;

public class LoginUserModel {
    public UserModel result;
    public String token;

    /**
     * Static nested, so it can be created without an outer instance; several fields are typed
     * Object, so their contents have no fixed shape here.
     */
    public static class UserModel {
        public Object accessKey;
        public Object accessSecret;
        public String account;
        public Object card;
        public Object cardMain;
        public Object cardRevolt;
        public Object certificate;
        public String deptId;
        public String entId;
        public int entStatus;
        public String id;
        public String locationAddress;
        public int locationCode;
        public String name;
        public String photo;
        public Object security;
        public int status;
        public String telephone;
        public String userIds;
        public String userType;

        /**
         * Primitive int and double fields default to zero when unset, unlike the Object and String
         * fields, which default to null.
         */
        public int approval;
        public String branchType;

        public String business;
        public double margin;
        public String orgCode;
        public String firmName;
        public int integral;
        public double overage;
        public int isMain;
        public int systemType;
        public int userStatus;
        public int member;
        public int experience;
        public String regSource;
        public String locationName;
        public String transport;
        public String password;
    }

}

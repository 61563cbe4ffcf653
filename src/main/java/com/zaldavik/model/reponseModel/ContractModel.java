/*
 * Paged contract list. The top level holds the paging numbers and the contracts on the page. Each
 * contract carries its own list of signing-party records. SignInfosModel sits beside ListModel
 * rather than inside it, so it is referred to as ContractModel.SignInfosModel.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class ContractModel implements Serializable {
    public int pageNum;
    public int pageSize;
    public int pages;
    public int size;
    public List<ListModel> list;


    public static class ListModel implements Serializable {
        public String contractName; //合同名称
        public String contractNo; // 合同编号
        public int contractState; //合同状态
        public String contractStateName; // 合同状态名称
        public String contractTypeCode;
        public String contractTypeName;
        public String createTime; // 创建时间
        public String expiredDate;
        public String path; //路径

        /**
         * One entry per signing party on this contract; the list is kept per contract, not shared
         * across the page.
         */
        public List<SignInfosModel> signInfos;
    }

    public static class SignInfosModel implements Serializable {
        public String authorizationTime; //签约时间
        public String contractNo; //合同编号
        /**
         * Held as an int 0/1 here, while ContractDetailModel keeps the same-named flag as an
         * Object.
         */
        public int isCheckProjectCode; //是否已校验合同编码  0/1
        public Object isCopy; //是否抄送方 0/1
        public int isProxySign; //是否代签
        public String location; //签署地
        public String name; //签约方名
        public Object order;
        public String projectCode;//项目编码
        public Object sealColor;
        public Object sealId;
        public String signLocation; //签署地
        public Object signTime;
        public int signmentState;
        public String signmentStateName;
        public String userId; //用户id
    }
}

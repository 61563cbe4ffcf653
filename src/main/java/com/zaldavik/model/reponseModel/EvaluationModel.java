/*
 * Carries a page of evaluations: the inherited BaseListModel part plus a public list of ListModel
 * rows. The class's own declaration does not name Serializable, though each row type does.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class EvaluationModel extends BaseListModel {

    public List<ListModel> list;

    public static class ListModel implements Serializable {

        public String createTime;

        public String id;
        /**
         * Distinct from entId further down; the two names differ by one letter.
         */
        public String entrId;

        public String actualUnloadTime;
        //卸货重量
        public String unloadAmount;
        //发货重量
        public String loadAmount;
        //评价人姓名
        public String entName;
        //承运人评价
        public String remark;

        /**
         * Scores are floats while amounts and count are strings, so amount arithmetic needs
         * parsing first.
         */
        public float lossScore;
        //偏差度
        public String count;

        public String actualLoadTime;
        //效率评分
        public float efficiencyScore;
        //总分
        public float totalScore;
        //异常缺失重量
        public String unusualDeficitAmount;
        //承运人
        public String mediName;
        public String entrNum;
        //评价人id
        public String entId;
        public String anonymous;
        public String carrierId;
        public String deficitAmount;
        public String carrierContacts;
        public String carrierTelephone;
        //承运方
        public String carrierName;
        //委托数量
        public String entrustAmount;
    }
}

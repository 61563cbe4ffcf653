/*
 * List of drivers and escorts as received from the server. It carries three status counts plus one
 * entry per person, with identity, qualification number, company and image paths. Only the entry's
 * id, name, telephone, card number and type have setters, so those five can be changed in place.
 * The other fields stay read-only.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 司机/押运员列表，带全部/在途/空闲计数
 */
public class DriverModel1 implements Serializable {

    /**
     * The counts are read as sent and are not derived from list here, so they need not match its
     * size.
     */
    private int total;
    private int busy;
    private int free;
    private List<ListEntity> list;

    public int getTotal() {
        return total;
    }

    public int getBusy() {
        return busy;
    }

    public int getFree() {
        return free;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Serializable because it is held in the outer Serializable object's list.
     */
    public static class ListEntity implements Serializable {
        private String id;
        private String name;
        private String telephone;
        private String cardNum;  //身份证号
        private int type;        //1司机 2押运员 3两者
        /**
         * Declared Object, not int, and there is no typed getter. Code that reads it has to check
         * its runtime type, or convert it to a string, before comparing it with the idle value.
         */
        private Object busStatus; //0空闲 其他在途
        private String qcNum;    //从业资格证号
        private String entName;
        private String qcPath;
        private String dlPath;
        private String cardFront;
        private String cardBack;

        public String getId() {
            return id;
        }

        /**
         * The setters exist only for these five fields, so a caller can reuse an entry, for
         * example to pre-fill or send back edited personal details.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public int getType() {
            return type;
        }

        /**
         * Takes the same 1, 2 or 3 codes the field comment lists. Nothing here rejects other
         * values.
         */
        public void setType(int type) {
            this.type = type;
        }

        public Object getBusStatus() {
            return busStatus;
        }

        public String getQcNum() {
            return qcNum;
        }

        public String getEntName() {
            return entName;
        }

        /**
         * The qualification, licence and two card-side images are plain path strings and cannot be
         * changed through setters.
         */
        public String getQcPath() {
            return qcPath;
        }

        public String getDlPath() {
            return dlPath;
        }

        public String getCardFront() {
            return cardFront;
        }

        public String getCardBack() {
            return cardBack;
        }
    }
}

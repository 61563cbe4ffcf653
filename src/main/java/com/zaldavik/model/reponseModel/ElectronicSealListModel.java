/*
 * Holds one uploaded seal action with its open and close times, status names and photo; the fields
 * are public, yet @Data still adds accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class ElectronicSealListModel implements Serializable {
    public String time;//上传时间
    public String coverTypeName;//动作
    public String openTime;//开锁时间
    public String closeTime;//关闭时间
    public String openSealingStatusName;//开锁状态
    public String closeSealingStatusName;//关闭锁状态
    public String openPhotoAdd;//照片
    public String coverType;
}

package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * 运单货物详情（只作为结果转交界面，未读取字段）
 */
public class GoodsDetailModel implements Serializable {
}

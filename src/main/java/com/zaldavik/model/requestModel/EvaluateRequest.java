/*
 * Serializable evaluation payload holding two part scores, a total score, a remark and
 * identifiers.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class EvaluateRequest implements Serializable {

    public int lossScore, efficiencyScore;
    public String remark, carrierId, id, entrId, entrNum;
    public int totalScore;

}

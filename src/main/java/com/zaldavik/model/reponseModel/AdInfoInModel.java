package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * Ad entry of findAdInfoInMobile; nothing reads its fields yet.
 */
public class AdInfoInModel implements Serializable {
}

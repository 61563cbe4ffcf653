package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * Own published supplies; the screens read no field of it yet.
 */
public class PublishSourceModel implements Serializable {
}

package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * App icon entry of getAppIcon; nothing reads its fields yet.
 */
public class AppIconModel implements Serializable {
}

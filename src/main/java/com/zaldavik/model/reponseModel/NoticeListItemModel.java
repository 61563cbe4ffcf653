/*
 * Declares a serializable type with no fields or methods.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class NoticeListItemModel implements Serializable {
}

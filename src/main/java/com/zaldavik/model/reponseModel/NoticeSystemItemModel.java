/*
 * Declares no fields or methods; NoticeSysytemListModel uses it as its list element type.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class NoticeSystemItemModel implements Serializable {
}

package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * A contact used before; the list shows no fields of it yet.
 */
public class HistoryContactModel implements Serializable {
}

package com.zaldavik.model.requestModel.contacts;

import com.zaldavik.model.requestModel.BaseListNewRequest;

/**
 * One page of contacts.
 */
public class ContactsListRequest extends BaseListNewRequest {
}

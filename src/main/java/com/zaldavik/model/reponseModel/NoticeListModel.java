/*
 * Wraps a notice list for transfer: NoticeListModel holds one MessageListModel, which holds the
 * list of NoticeCommonListItemModel rows.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class NoticeListModel implements Serializable {

    private MessageListModel messageList;

    public void setMessageList(MessageListModel messageList) {
        this.messageList = messageList;
    }

    public MessageListModel getMessageList() {
        return messageList;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing NoticeListModel, and
     * serializing it also writes that outer instance.
     */
    public class MessageListModel implements Serializable {
        private List<NoticeCommonListItemModel> list;

        public List<NoticeCommonListItemModel> getList() {
            return list;
        }

        public void setList(List<NoticeCommonListItemModel> list) {
            this.list = list;
        }
    }

}

/*
 * Wraps a list of notice items inside an inner MessageListModel holder.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class NoticeSupplistListModel implements Serializable {
    private MessageListModel messageList;

    public MessageListModel getMessageList() {
        return messageList;
    }

    public void setMessageList(MessageListModel messageList) {
        this.messageList = messageList;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * NoticeSupplistListModel. Its raw List accessors leave element types unchecked.
     */
    public class MessageListModel implements Serializable {
        private List<NoticeListItemModel> list;

        public List getList() {
            return list;
        }

        public void setList(List list) {
            this.list = list;
        }
    }
}

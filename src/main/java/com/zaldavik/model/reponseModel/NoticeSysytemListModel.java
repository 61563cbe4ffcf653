/*
 * Has the same wrapper shape as NoticeSupplistListModel, but its inner list is declared with
 * NoticeSystemItemModel elements.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class NoticeSysytemListModel implements Serializable {
    private MessageListModel messageList;

    public MessageListModel getMessageList() {
        return messageList;
    }

    public void setMessageList(MessageListModel messageList) {
        this.messageList = messageList;
    }

    public class MessageListModel implements Serializable {
        private List<NoticeSystemItemModel> list;

        public List getList() {
            return list;
        }

        /**
         * The raw List parameter lets any element type in; a wrong element fails with
         * ClassCastException only when it is read as NoticeSystemItemModel.
         */
        public void setList(List list) {
            this.list = list;
        }
    }
}

/*
 * Holds permission name strings as constants nested in the permission class, so code can refer to
 * each name by field instead of repeating the literal text.
 */
package com.zaldavik;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.zaldavik.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.zaldavik.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.zaldavik.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.zaldavik.permission.PUSH_WRITE_PROVIDER";
        public static final String wph = "getui.permission.GetuiService.com.wph";
    }
}

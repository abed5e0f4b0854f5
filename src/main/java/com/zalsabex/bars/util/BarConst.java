/*
 * Shared constants: two source codes, the string names of received network events and the result
 * code that marks a deleted thread.
 */
package com.zalsabex.bars.util;

public final class BarConst {
    public static final class Source {
        public static final int SOURCE_HIVE = 0;
        public static final int SOURCE_SHOW_THREAD_BANNER = 1;
    }

    /**
     * Events are told apart by these strings alone, so each value here is distinct and must stay
     * so when adding one.
     */
    public static final class Event {
        public static final String THREADS_INFO = "get_threads_info_received";
        public static final String POST_LIST = "get_thread_post_list_received";
        public static final String POSTS_INFO = "get_posts_info_received";
        public static final String MEMBERS_INFO = "get_members_info_received";
        public static final String LIKE = "bar_like_thread_received";
        public static final String UNLIKE = "bar_delete_like_thread_received";
        public static final String LIKE_COUNT = "bar_thread_like_count_received";
        public static final String CREATE_COMMENT = "bar_create_comment_received";
        public static final String CREATE_POST = "bar_create_post_received";
        public static final String DELETE_POST = "bar_delete_post_received";
        public static final String DELETE_COMMENT = "bar_delete_comment_received";
        public static final String DELETE_THREAD = "bar_delete_thread_received";
        public static final String THREAD_FLAG = "bar_update_thread_flag_received";
        public static final String REPORT = "bar_report_received";
    }

    /**
     * BTBarDeletedWarningBox compares its code with this value: 18 selects the thread-deleted
     * message, and every other code selects the not-found one.
     */
    public static final int RESULT_THREAD_DELETED = 18;
}

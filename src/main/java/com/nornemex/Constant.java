/*
 * Shared app constants: page addresses, the consent flag key, the two result type codes, and the
 * preferences file name and key.
 */
package com.nornemex;

public class Constant {
    public static String PRIVACY_URL = "https://app.example/hybrid/privacy.html";
    public static String AGREEMENT_URL = "https://app.example/hybrid/agreement.html";
    public static String FEEDBACK_URL = "http://api.example/msg/index";

    /**
     * 是否同意了隐私条款
     */
    public static final String AGREE_PRIVACY = "AGREE_PRIVACY";

    /**
     * 检测结果类型
     */
    public static final int BLUE_YELLOW = 0;
    public static final int RED_GREEN = 1;

    /**
     * 记录数据 本地存储
     */
    public static final String APP_SHARD_NAME = "SSDDD_SP";
    /**
     * Key of the stored history string that HistoryActivity parses as comma-separated type_millis
     * records.
     */
    public static final String RECORD_RESULT = "RECORD_RESULT";
}

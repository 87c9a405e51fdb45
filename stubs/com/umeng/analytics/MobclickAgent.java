// Stand-in for Umeng's MobclickAgent: keeps what it is given.
package com.umeng.analytics;

public class MobclickAgent {
    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO, MANUAL
    }
}

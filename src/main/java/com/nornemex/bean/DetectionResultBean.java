/*
 * Plain holder for one detection outcome; type uses the same codes as Constant.BLUE_YELLOW (0) and
 * Constant.RED_GREEN (1).
 */
package com.nornemex.bean;

public class DetectionResultBean {
    public int iconResId;
    public int bgResId;
    public String name;
    public String result;
    //0 -- 蓝黄色盲
    //1 -- 红绿色弱
    public int type;

    public DetectionResultBean(int iconResId, int bgResId, String name, String result, int type) {
        this.iconResId = iconResId;
        this.bgResId = bgResId;
        this.name = name;
        this.type = type;
        this.result = result;
    }
}

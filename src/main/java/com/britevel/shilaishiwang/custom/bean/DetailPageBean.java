package com.britevel.shilaishiwang.custom.bean;

/**
 * One item of a detail page's JSON list.
 */
public class DetailPageBean {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }
}

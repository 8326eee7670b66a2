package com.britevel.shilaishiwang.custom.bean;

/**
 * One block of a detail page: type 1 title, 2 subheading, 3 paragraph, 4 image, 5 author line.
 */
public class DetailBean {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}

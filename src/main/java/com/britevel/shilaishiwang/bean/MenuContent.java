package com.britevel.shilaishiwang.bean;

/**
 * One row of the right-hand drawer menu: icon, text and the arrow icon.
 */
public class MenuContent {
    private int imageId;
    private String textView;
    private int imageInto;

    public MenuContent(int imageId, String textView, int imageInto) {
        this.imageId = imageId;
        this.textView = textView;
        this.imageInto = imageInto;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTextView() {
        return textView;
    }

    public int getImageInto() {
        return imageInto;
    }
}

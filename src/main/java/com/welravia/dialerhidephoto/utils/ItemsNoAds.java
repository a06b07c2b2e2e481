/*
 * Holds one display item: two Integer values named Images and Gradient plus text and price
 * strings, all set and read through plain accessors.
 */
package com.welravia.dialerhidephoto.utils;

public class ItemsNoAds {
    /**
     * Integer rather than int, so getters return null until set, and unboxing that null into an
     * int throws NullPointerException.
     */
    private Integer Images;
    private Integer Gradient;
    private String Text;
    private String Price;

    public Integer getGradient() {
        return Gradient;
    }

    public Integer getImages() {
        return Images;
    }

    public String getPrice() {
        return Price;
    }

    public String getText() {
        return Text;
    }

    public void setGradient(Integer gradient) {
        Gradient = gradient;
    }

    public void setImages(Integer images) {
        Images = images;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setText(String text) {
        Text = text;
    }
}

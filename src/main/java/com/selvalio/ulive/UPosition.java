/*
 * Mutable placement value made of a position code and two margins;
 * UEasyStreaming.deliverRemoteVideoFrame takes it as a parameter.
 */
package com.selvalio.ulive;

public class UPosition {
    private int position;
    private int horizontalMargin;
    private int verticalMargin;

    public static final int BOTTOM_RIGHT = 4;

    /**
     * Same as position BOTTOM_RIGHT with 20 for both margins.
     */
    public UPosition() {
        position = 4;
        horizontalMargin = 20;
        verticalMargin = 20;
    }

    /**
     * The arguments come vertical first, then horizontal, which is opposite to the field order;
     * swapping them exchanges the two margins without any error.
     */
    public UPosition(int position, int verticalMargin, int horizontalMargin) {
        this.position = position;
        this.verticalMargin = verticalMargin;
        this.horizontalMargin = horizontalMargin;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVerticalMargin() {
        return verticalMargin;
    }

    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public String toString() {
        return "UPosition{position=" + position + ", vMargin=" + verticalMargin + ", hMargin=" + horizontalMargin + "}";
    }
}

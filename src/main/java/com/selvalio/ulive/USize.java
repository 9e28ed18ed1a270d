/*
 * Immutable width and height pair with value equality, so sizes can be compared and used as hash
 * keys.
 */
package com.selvalio.ulive;

/**
 * Simple public class used to specify size with integer width and height values.
 */
public final class USize {
    private int width;
    private int height;

    public USize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof USize) {
            USize size = (USize) obj;
            // Two sizes are equal exactly when both width and height match, which keeps equals
            // consistent with hashCode.
            if (width == size.width && height == size.height) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return "width = " + width + ", height = " + height;
    }

    @Override
    public final int hashCode() {
        // Rotates width by 16 bits and XORs in height: 640 by 480 gives 0x02800000 ^ 0x1E0 =
        // 41943520. Equal sizes always hash alike.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }
}

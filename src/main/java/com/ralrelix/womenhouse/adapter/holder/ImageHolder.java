/*
 * Declares an empty holder class with no fields or methods.
 */
package com.ralrelix.womenhouse.adapter.holder;

public class ImageHolder {
}

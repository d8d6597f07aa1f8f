package com.solvinix.babbonatale.util;

/**
 * Click listener type held by SubCatAdapter; nothing in the tree calls it, so it declares no
 * method.
 */
public interface OnCatItemClickListener {
}

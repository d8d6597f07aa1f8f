package com.solvinix.babbonatale.util;

/**
 * For fragments that want the back press first; true means the fragment handled it.
 */
public interface IOnBackPressed {
    boolean onBackPressed();
}

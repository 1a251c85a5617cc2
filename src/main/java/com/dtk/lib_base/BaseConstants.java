package com.dtk.lib_base;

public class BaseConstants {
    /** Bundle key of the goods bean handed to a page. */
    public static final String KEY_BEAN = "key_bean";
}

package com.dratalix.shoppingguide.ui.activity.base;

/**
 * A screen that holds fragments, with the same steps as BaseActivity.
 */
public abstract class BaseFgActivity extends BaseActivity {
}

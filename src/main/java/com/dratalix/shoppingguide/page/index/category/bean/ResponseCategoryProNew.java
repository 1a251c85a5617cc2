package com.dratalix.shoppingguide.page.index.category.bean;

import com.dtk.lib_base.entity.BaseResult;

import java.util.List;

/**
 * The answer of route list/cates: the first-level categories with their second-level ones.
 */
public class ResponseCategoryProNew extends BaseResult<List<CategoryLevel1>> {
}

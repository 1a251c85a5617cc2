/*
 * Stand-in for ConvenientBanner's item listener (com.bigkoo:convenientbanner), which no registry
 * here serves: the members the app calls only.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

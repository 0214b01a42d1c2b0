/*
 * Stand-in for ConvenientBanner's listener (com.bigkoo.convenientbanner), which no registry here
 * serves: only the members this app calls, written from its callers.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}

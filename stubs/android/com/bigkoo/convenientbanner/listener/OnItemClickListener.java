// Stand-in for ConvenientBanner's item click listener (com.bigkoo.convenientbanner), written for this project:
// the library is not served here.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

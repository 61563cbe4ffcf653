// Stand-in for Banner 1.4 OnBannerListener (com.youth.banner): told which banner image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

// Stand-in for the ads SDK's reward (com.google.android.gms.ads is not served): the app reads none of it.
package com.google.android.gms.ads.reward;

/**
 * Declares neither getType nor getAmount, unlike the SDK's RewardItem.
 */
public interface RewardItem {
}

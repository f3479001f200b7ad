// Ad SDK stand-in: the reward a watched video grants
package com.bytedance.msdk.api.reward

data class RewardItem(val rewardVerify: Boolean, val amount: Float, val rewardName: String)

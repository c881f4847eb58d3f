package rewards

/** One reward of the level-up ladder as the screens show it. */
typealias RewardData = gamification.RewardItem

package app.ads

import java.util.Random

object PercentChance {
    // True with a probability of percent out of 100.
    @JvmStatic
    fun isWithinPercent(percent: Int): Boolean {
        // nextInt(100) + 1 spans 1..100, so 0 never passes and 100 always does.
        return (Random().nextInt(100) + 1) <= percent
    }
}

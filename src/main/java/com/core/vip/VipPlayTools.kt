package com.core.vip

import com.core.mmkv.MyPref

object VipPlayTools {

    /**
     * True only for a paying user: the purchase state that billing stores. A true result removes
     * every ad and credit limit.
     */
    @JvmStatic
    fun isSuperVip(): Boolean = MyPref.googlePlaySub
}

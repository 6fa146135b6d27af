/*
 * The Gson shape of the withdraw list answer, with the amounts under data.levelCashOutList.
 */
package com.branevan.game.commongamenew.drama.data

import com.branevan.game.data.bean.BaseData

class WithdrawListData : BaseData() {
    var data: Data? = null

    class Data {
        var levelCashOutList: List<WithdrawItem>? = null
    }
}

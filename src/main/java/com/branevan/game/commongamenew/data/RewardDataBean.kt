package com.branevan.game.commongamenew.data

import com.branevan.game.data.bean.BaseData
import java.io.Serializable

class RewardDataBean : BaseData(), Serializable {


    var data: Data? = null
        private set

    class Data {
        var point = 0
            private set
    }
}

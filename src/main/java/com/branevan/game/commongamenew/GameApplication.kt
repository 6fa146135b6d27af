package com.branevan.game.commongamenew

import android.app.Application
import unnamed.SdkFacade

class GameApplication : Application() {
    companion object {
        lateinit var application: GameApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        SdkFacade.setEnabled(this, true)
    }
}

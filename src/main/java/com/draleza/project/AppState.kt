package com.draleza.project

/** Process-wide state: whether the game is known to be installed. */
object AppState {
    private var gameInstalled = false

    fun isGameInstalled() = gameInstalled

    fun setGameInstalled(value: Boolean) {
        gameInstalled = value
    }
}

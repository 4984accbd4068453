package com.galtavex.fengshounongchang2.testing

import server.GameServer

/**
 * Test helper: call in @Before, after Robolectric has made the App. Starts the game-server
 * stand-in once per JVM (per Robolectric sandbox), clears its state, saves the `apiEnv` setting
 * (`local:<port>`) and applies it to api.UrlConfig and config.ApiEnvHelper. Read or set the
 * returned server's state (locked, conf, failures, accounts, calls, ...) in the test.
 */
object LocalServer {
    fun start(): GameServer = GameServer.startLocal().also { it.reset() }
}

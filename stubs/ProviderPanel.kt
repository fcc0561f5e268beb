/*
 * Stand-in for a provider's panel, which can't be had here: /player_api.php answers the exp_date of the
 * account (USER:PASSWORD:EXPIRY_SECONDS) that username and password name, else auth 0.
 */
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

fun startProviderPanel(port: Int, accounts: List<String>): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/player_api.php") { exchange ->
            val query = exchange.requestURI.query.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val body = accounts.find { it.startsWith("${query["username"]}:${query["password"]}:") }?.substringAfterLast(':')
                ?.let { """{"user_info":{"exp_date":"$it"}}""" } ?: """{"user_info":{"auth":0}}"""
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

fun main(args: Array<String>) {
    startProviderPanel(args[0].toInt(), args.drop(1))
}

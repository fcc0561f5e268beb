/*
 * The repository over the database; its jobs are extensions beside it.
 */
package com.dorbeza.player.data.repository

import com.dorbeza.player.data.database.DorbeZaDatabase
import java.net.URI
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamRepository(internal val database: DorbeZaDatabase) {
    // The account's exp_date, a string or a number of epoch seconds, as asked of the link's panel.
    internal suspend fun fetchPlaylistExpiration(source: String): Long? = withContext(Dispatchers.IO) {
        val query = URI(source).rawQuery.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val username = query["username"] ?: return@withContext null
        val answer = URL(URL(source), "/player_api.php?username=$username&password=${query["password"].orEmpty()}").readText()
        Regex(""""exp_date"\s*:\s*"?(\d+)""").find(answer)?.groupValues?.get(1)?.toLong()?.times(1000)
    }
}

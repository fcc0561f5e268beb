/*
 * The start: runs one job on the SQLite file named first; a new file gets the schema.
 */
package com.dorbeza.player

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.dorbeza.player.data.database.DorbeZaDatabase
import com.dorbeza.player.data.repository.StreamRepository
import com.dorbeza.player.data.repository.observeChannelPage
import com.dorbeza.player.data.repository.updateFavourite
import com.dorbeza.player.data.repository.updateUrlPlaylistExpirations
import java.util.Properties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The database file path comes first and the job name second. The favourite, unfavourite and
 * channels jobs also read an id third, and channels takes a fourth argument of exactly "sport" as
 * its filter. runBlocking keeps main waiting until the suspend jobs finish.
 */
fun main(args: Array<String>) = runBlocking {
    // with makes the repository's extension jobs callable unqualified inside the block.
    with(StreamRepository(DorbeZaDatabase(JdbcSqliteDriver("jdbc:sqlite:${args[0]}", Properties(), DorbeZaDatabase.Schema)))) {
        // A job name that matches no branch does nothing. channels prints only the first list its
        // flow emits: at most 50 rows, starting at offset 0.
        when (args[1]) {
            "favourite", "unfavourite" -> updateFavourite(args[1] == "favourite", args[2].toLong())
            "refresh" -> updateUrlPlaylistExpirations(database.dorbeZaDatabaseQueries.selectPlaylists().executeAsList())
            "channels" -> observeChannelPage(args[2].toLong(), 50, 0, args.getOrNull(3) == "sport").first().forEach(::println)
        }
    }
}

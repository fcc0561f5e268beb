/*
 * The repository's jobs on an in-memory database and the provider's stand-in.
 */
package com.dorbeza.player.data.repository

import app.cash.sqldelight.Query
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.dorbeza.player.data.database.DorbeZaDatabase
import com.dorbeza.player.data.database.ObserveChannels
import com.dorbeza.player.data.database.ObserveChannelsPage
import com.dorbeza.player.data.model.PlaylistEntity
import com.dorbeza.player.data.model.PlaylistSourceType.FILE
import com.dorbeza.player.data.model.PlaylistSourceType.URL
import java.util.Properties
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import stubs.startProviderPanel

/**
 * JUnit makes a new instance for each test, so every test starts on its own empty in-memory
 * database.
 */
class StreamRepositoryTest {
    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY, Properties(), DorbeZaDatabase.Schema)
    private val repository = StreamRepository(DorbeZaDatabase(driver))

    /**
     * Inserts a whole row by position, so values must follow the table's column order. A Long
     * binds as an integer, and any other value, null included, binds as a string.
     */
    private fun insert(table: String, vararg values: Any?) =
        driver.execute(null, "INSERT INTO $table VALUES (${values.joinToString { "?" }})", values.size) {
            values.forEachIndexed { i, value -> if (value is Long) bindLong(i, value) else bindString(i, value as String?) }
        }

    @Test
    fun mappersCopyEveryFieldAndTurnTheFavouriteCountIntoABoolean() {
        // The test expects a count of 3 to map to true and a count of 0 to map to false.
        assertEquals(ChannelFavouriteRow(1, 2, "a", "b", "c", "d", "e", "f", "g", true),
            ObserveChannelsPage(1, 2, "a", "b", "c", "d", "e", "f", "g", 3).toFavouriteRow())
        assertEquals(false, ObserveChannels(1, 2, "a", "b", null, null, null, null, "g", 0).toFavouriteRow().isFavourite)
    }

    @Test
    fun sportMarkersMatchInAnyCaseAndInsideWordsButNotInEmptyText() {
        // The expected results are that upper case and a marker inside a word both count as sport,
        // and that empty text does not.
        assertEquals(listOf(true, true, false), listOf("BT SPORT 2", "Eurosport", "").map { it.isSportContent() })
    }

    @Test
    fun onlyUrlPlaylistsOfKnownAccountsGetTheirExpiry() = runBlocking {
        // Port 0 lets the system choose a free port, which is read back through
        // panel.address.port.
        val panel = startProviderPanel(0, listOf("ann:secret:1767225600"))
        // The link ends at "username=", so appending a name completes the query.
        val link = "http://127.0.0.1:${panel.address.port}/get.php?password=secret&username="
        // Only playlist 1 is a URL for a known account. The panel answers bob with auth 0, and
        // playlist 3 is a FILE.
        val playlists = listOf(PlaylistEntity(1, link + "ann", URL), PlaylistEntity(2, link + "bob", URL), PlaylistEntity(3, link + "ann", FILE))
        // Every row starts with expiresAt 5, so rows that stay unchanged can be seen in the
        // result.
        playlists.forEach { insert("playlist", it.id, it.source, it.sourceType.name, 5L) }
        repository.updateUrlPlaylistExpirations(playlists)
        panel.stop(0)
        val stored = Query(0, driver, "SELECT expiresAt FROM playlist ORDER BY id") { it.getLong(0)!! }.executeAsList()
        // 1767225600 seconds times 1000 gives 1767225600000 for playlist 1, while playlists 2 and
        // 3 keep 5.
        assertEquals(listOf(1767225600000L, 5L, 5L), stored)
    }

    /**
     * The timeout stops a receive from hanging if an expected list is never emitted.
     */
    @Test(timeout = 9000)
    fun sportPageHoldsSportChannelsAndFollowsFavourites() = runBlocking {
        // Columns follow table order: id, playlistId, name, streamUrl, logoUrl, groupTitle, tvgId,
        // tvgName, contentType.
        insert("channel", 1L, 1L, "Match Day", "", null, "Sports", null, null, "")
        insert("channel", 2L, 1L, "Tennis TV", "", null, null, null, null, "")
        insert("channel", 3L, 1L, "News 24", "", null, "News", null, null, "")
        // produceIn collects into a channel within this scope, so each emitted list can be
        // received in turn.
        val pages = repository.observeChannelPage(1, 50, 0, sportOnly = true).produceIn(this)
        assertEquals(listOf(1L, 2L), pages.receive().map { it.id })
        // The favourite write notifies the favourite table, which makes the page emit a new list.
        repository.updateFavourite(true, 2)
        assertEquals(listOf(false, true), pages.receive().map { it.isFavourite })
        repository.updateFavourite(false, 2)
        assertEquals(listOf(false, false), pages.receive().map { it.isFavourite })
        // Cancelling stops the collection, so runBlocking can return.
        pages.cancel()
    }
}

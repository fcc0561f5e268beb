/*
 * The queries that SQLDelight would generate from the schema.
 */
package com.dorbeza.player.data.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.dorbeza.player.data.model.PlaylistEntity
import com.dorbeza.player.data.model.PlaylistSourceType

/**
 * Writes go through change, which tells listeners of the one table written. A query re-runs only
 * if its listener covers that table.
 */
class DorbeZaDatabaseQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * INSERT OR REPLACE lets a second add of the same channel overwrite addedAt instead of
     * failing. For example, adding channel 2 twice leaves one row.
     */
    fun addFavourite(channelId: Long, addedAt: Long) =
        change("favourite", "INSERT OR REPLACE INTO favourite (channelId, addedAt) VALUES (?, ?)", channelId, addedAt)

    fun removeFavourite(channelId: Long) = change("favourite", "DELETE FROM favourite WHERE channelId = ?", channelId)

    fun updatePlaylistExpiration(expiresAt: Long, id: Long) =
        change("playlist", "UPDATE playlist SET expiresAt = ? WHERE id = ?", expiresAt, id)

    /**
     * Values bind by position from index 0 in the order given. updatePlaylistExpiration therefore
     * passes expiresAt before id, to match the two question marks.
     */
    private fun change(table: String, sql: String, vararg values: Long) {
        driver.execute(null, sql, values.size) { values.forEachIndexed(this::bindLong) }
        // Notifying runs after the write. The SQL's hashCode is the identifier, and the lambda
        // emits only the table name given.
        notifyQueries(sql.hashCode()) { it(table) }
    }

    /**
     * The identifier 4 and the playlist key tie this query to playlist writes. Only columns 0 to 2
     * are mapped, so expiresAt is never read. A sourceType outside the enum makes valueOf throw.
     */
    fun selectPlaylists() = Query(4, arrayOf("playlist"), driver, "SELECT * FROM playlist") {
        PlaylistEntity(it.getLong(0)!!, it.getString(1)!!, PlaylistSourceType.valueOf(it.getString(2)!!))
    }

    // A page of a playlist's channels in id order, each with its count of favourite rows.
    fun observeChannelsPage(playlistId: Long, limit: Long, offset: Long) = object : Query<ObserveChannelsPage>({
        // Columns 0 to 8 are channel's own columns in table order, and column 9 is the favourite
        // count from the subquery.
        ObserveChannelsPage(it.getLong(0)!!, it.getLong(1)!!, it.getString(2)!!, it.getString(3)!!, it.getString(4),
            it.getString(5), it.getString(6), it.getString(7), it.getString(8)!!, it.getLong(9)!!)
    }) {
        // Listening to favourite as well as channel means addFavourite and removeFavourite make
        // the page run again.
        override fun addListener(listener: Listener) = driver.addListener("channel", "favourite", listener = listener)

        override fun removeListener(listener: Listener) = driver.removeListener("channel", "favourite", listener = listener)

        // Identifier 5 with three parameters, bound at indexes 0, 1 and 2 as playlistId, limit and
        // offset. For example, limit 50 with offset 0 yields the first 50 channels by id.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>) = driver.executeQuery(5,
            "SELECT *, (SELECT COUNT(*) FROM favourite WHERE channelId = channel.id) FROM channel " +
                "WHERE playlistId = ? ORDER BY id LIMIT ? OFFSET ?", mapper, 3) {
            longArrayOf(playlistId, limit, offset).forEachIndexed(this::bindLong)
        }
    }
}

/*
 * Observes a page of a playlist's channels with their favourite marks, sport channels alone if asked.
 */
package com.dorbeza.player.data.repository

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers

internal fun StreamRepository.observeChannelPage(playlistId: Long, limit: Long, offset: Long, sportOnly: Boolean) =
    ChannelFavouriteRowFlow(
        database.dorbeZaDatabaseQueries.observeChannelsPage(playlistId, limit, offset).asFlow().mapToList(Dispatchers.IO)
    ).let { if (sportOnly) SportChannelFlow(it) else it }

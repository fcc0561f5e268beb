/*
 * Converts each emitted list of ObserveChannelsPage rows into ChannelFavouriteRow values one for
 * one, then passes the mapped list to the wrapped collector.
 */
package com.dorbeza.player.data.repository

import com.dorbeza.player.data.database.ObserveChannelsPage
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFavouriteRowCollector(
    private val downstream: FlowCollector<List<ChannelFavouriteRow>>
) : FlowCollector<List<ObserveChannelsPage>> {
    override suspend fun emit(value: List<ObserveChannelsPage>) {
        downstream.emit(value.map { it.toFavouriteRow() })
    }
}

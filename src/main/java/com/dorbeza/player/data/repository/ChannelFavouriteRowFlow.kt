/*
 * Wraps a page flow so that collecting it yields ChannelFavouriteRow lists.
 */
package com.dorbeza.player.data.repository

import com.dorbeza.player.data.database.ObserveChannelsPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFavouriteRowFlow(
    private val upstream: Flow<List<ObserveChannelsPage>>
) : Flow<List<ChannelFavouriteRow>> {
    override suspend fun collect(collector: FlowCollector<List<ChannelFavouriteRow>>) {
        // Each collect starts a fresh upstream collection through ChannelFavouriteRowCollector,
        // which keeps the order and number of emissions.
        upstream.collect(ChannelFavouriteRowCollector(collector))
    }
}

/*
 * Applies SportChannelCollector to an upstream of row lists; stacking it on
 * ChannelFavouriteRowFlow yields only the sport-like rows of each page.
 */
package com.dorbeza.player.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SportChannelFlow(
    private val upstream: Flow<List<ChannelFavouriteRow>>
) : Flow<List<ChannelFavouriteRow>> {
    override suspend fun collect(collector: FlowCollector<List<ChannelFavouriteRow>>) {
        upstream.collect(SportChannelCollector(collector))
    }
}

/*
 * Narrows each emitted row list to sport rows before passing it on, so each upstream emission
 * still produces exactly one downstream list.
 */
package com.dorbeza.player.data.repository

import kotlinx.coroutines.flow.FlowCollector

// Keeps only rows whose group title or name looks like sport content.
internal class SportChannelCollector(
    private val downstream: FlowCollector<List<ChannelFavouriteRow>>
) : FlowCollector<List<ChannelFavouriteRow>> {
    override suspend fun emit(value: List<ChannelFavouriteRow>) {
        // A null group title becomes empty and matches no marker, so the name alone decides; a
        // list with no matches is still emitted, as an empty list.
        downstream.emit(
            value.filter { row ->
                row.groupTitle.orEmpty().isSportContent() || row.name.isSportContent()
            }
        )
    }
}

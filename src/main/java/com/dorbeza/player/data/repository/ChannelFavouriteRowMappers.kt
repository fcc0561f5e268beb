/*
 * Maps each generated channel query row type onto the shared ChannelFavouriteRow model, and tests
 * text for sport markers. Every mapper copies the same fields unchanged except isFavourite, which
 * arrives as a Long and becomes a Boolean, so downstream flows and filters can treat all channel
 * queries alike.
 */
package com.dorbeza.player.data.repository

import com.dorbeza.player.data.database.ObserveChannelById
import com.dorbeza.player.data.database.ObserveChannels
import com.dorbeza.player.data.database.ObserveChannelsForGroup
import com.dorbeza.player.data.database.ObserveChannelsForGroups
import com.dorbeza.player.data.database.ObserveChannelsPage
import com.dorbeza.player.data.database.ObserveContentPreview
import com.dorbeza.player.data.database.ObserveFavouriteChannels
import java.util.Locale

/**
 * Any positive isFavourite counts as true: 1 or 3 gives true, and 0 gives false.
 */
internal fun ObserveChannels.toFavouriteRow() = ChannelFavouriteRow(
    id = id,
    playlistId = playlistId,
    name = name,
    streamUrl = streamUrl,
    logoUrl = logoUrl,
    groupTitle = groupTitle,
    tvgId = tvgId,
    tvgName = tvgName,
    contentType = contentType,
    isFavourite = isFavourite > 0L
)

/**
 * This mapping matches the others field for field, so a change to ChannelFavouriteRow must be
 * repeated in all seven mappers.
 */
internal fun ObserveChannelById.toFavouriteRow() = ChannelFavouriteRow(
    id = id,
    playlistId = playlistId,
    name = name,
    streamUrl = streamUrl,
    logoUrl = logoUrl,
    groupTitle = groupTitle,
    tvgId = tvgId,
    tvgName = tvgName,
    contentType = contentType,
    isFavourite = isFavourite > 0L
)

internal fun ObserveFavouriteChannels.toFavouriteRow() = ChannelFavouriteRow(
    id = id,
    playlistId = playlistId,
    name = name,
    streamUrl = streamUrl,
    logoUrl = logoUrl,
    groupTitle = groupTitle,
    tvgId = tvgId,
    tvgName = tvgName,
    contentType = contentType,
    isFavourite = isFavourite > 0L
)

internal fun ObserveChannelsForGroup.toFavouriteRow() = ChannelFavouriteRow(
    id = id,
    playlistId = playlistId,
    name = name,
    streamUrl = streamUrl,
    logoUrl = logoUrl,
    groupTitle = groupTitle,
    tvgId = tvgId,
    tvgName = tvgName,
    contentType = contentType,
    isFavourite = isFavourite > 0L
)

internal fun ObserveChannelsForGroups.toFavouriteRow() = ChannelFavouriteRow(
    id = id,
    playlistId = playlistId,
    name = name,
    streamUrl = streamUrl,
    logoUrl = logoUrl,
    groupTitle = groupTitle,
    tvgId = tvgId,
    tvgName = tvgName,
    contentType = contentType,
    isFavourite = isFavourite > 0L
)

/**
 * ChannelFavouriteRowCollector uses this mapper for every page emission.
 */
internal fun ObserveChannelsPage.toFavouriteRow() = ChannelFavouriteRow(
    id = id,
    playlistId = playlistId,
    name = name,
    streamUrl = streamUrl,
    logoUrl = logoUrl,
    groupTitle = groupTitle,
    tvgId = tvgId,
    tvgName = tvgName,
    contentType = contentType,
    isFavourite = isFavourite > 0L
)

internal fun ObserveContentPreview.toFavouriteRow() = ChannelFavouriteRow(
    id = id,
    playlistId = playlistId,
    name = name,
    streamUrl = streamUrl,
    logoUrl = logoUrl,
    groupTitle = groupTitle,
    tvgId = tvgId,
    tvgName = tvgName,
    contentType = contentType,
    isFavourite = isFavourite > 0L
)

// True when the lower-cased text contains any sport-related marker.
internal fun String.isSportContent(): Boolean {
    // The fixed UK locale keeps lower-casing independent of the device locale, so matching gives
    // the same result for every user.
    val clean = lowercase(Locale.UK)
    // Markers are matched as substrings, not whole words, so "f1" also matches "hf1" and "premier"
    // matches any name that contains it.
    val sportMarkers = listOf(
        "sport", "sports", "football", "soccer", "tennis", "golf", "cricket", "rugby",
        "boxing", "ufc", "f1", "formula", "racing", "dazn", "sky sports", "espn",
        "bein", "premier"
    )
    // Example: "BT Sport 2" becomes "bt sport 2", which contains "sport", so the result is true;
    // an empty string contains no marker and gives false.
    return sportMarkers.any(clean::contains)
}

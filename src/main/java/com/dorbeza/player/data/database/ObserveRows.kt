/*
 * The channel queries' row types, as SQLDelight would generate them.
 */
package com.dorbeza.player.data.database

/**
 * Every row type here has the same ten fields. The first nine follow channel's columns and the
 * last is a count held as a Long, not a Boolean, so 0 means there is no favourite row.
 */
data class ObserveChannels(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Long
)

data class ObserveChannelById(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Long
)

data class ObserveFavouriteChannels(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Long
)

data class ObserveChannelsForGroup(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Long
)

data class ObserveChannelsForGroups(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Long
)

/**
 * observeChannelsPage builds this row from the page query's columns 0 to 9. Its isFavourite is the
 * subquery count, which the favourite primary key keeps to 0 or 1.
 */
data class ObserveChannelsPage(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Long
)

data class ObserveContentPreview(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Long
)

/*
 * A channel with its favourite mark, which every channel query is mapped onto.
 */
package com.dorbeza.player.data.repository

data class ChannelFavouriteRow(
    val id: Long, val playlistId: Long, val name: String, val streamUrl: String, val logoUrl: String?,
    val groupTitle: String?, val tvgId: String?, val tvgName: String?, val contentType: String, val isFavourite: Boolean
)

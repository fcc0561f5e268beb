/*
 * A stored playlist: source is a link, or a file's path.
 */
package com.dorbeza.player.data.model

data class PlaylistEntity(val id: Long, val source: String, val sourceType: PlaylistSourceType)

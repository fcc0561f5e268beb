/*
 * Where a playlist is loaded from.
 */
package com.dorbeza.player.data.model

enum class PlaylistSourceType { URL, FILE }

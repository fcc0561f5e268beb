/*
 * Refreshes the stored expiration times of playlists loaded from a URL.
 */
package com.dorbeza.player.data.repository

import com.dorbeza.player.data.model.PlaylistEntity
import com.dorbeza.player.data.model.PlaylistSourceType

// Only URL playlists carry an expiration that can be fetched.
internal suspend fun StreamRepository.updateUrlPlaylistExpirations(playlists: List<PlaylistEntity>) {
    // Playlists are fetched one after another; a null result leaves that playlist's stored
    // expiration unchanged, and an exception stops the loop for the remaining playlists.
    playlists
        .filter { it.sourceType == PlaylistSourceType.URL }
        .forEach { playlist ->
            fetchPlaylistExpiration(playlist.source)?.let { expiresAt ->
                database.dorbeZaDatabaseQueries.updatePlaylistExpiration(expiresAt, playlist.id)
            }
        }
}

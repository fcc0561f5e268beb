/*
 * Adds or removes a channel's favourite mark.
 */
package com.dorbeza.player.data.repository

internal suspend fun StreamRepository.updateFavourite(favourite: Boolean, channelId: Long) {
    if (favourite) {
        // The favourite is recorded with the current time in epoch milliseconds.
        database.dorbeZaDatabaseQueries.addFavourite(channelId, System.currentTimeMillis())
    } else {
        database.dorbeZaDatabaseQueries.removeFavourite(channelId)
    }
}

/*
 * The database that SQLDelight's Gradle plugin would generate.
 */
package com.dorbeza.player.data.database

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * Holds one query object over the given driver; this class itself never creates tables.
 */
class DorbeZaDatabase(driver: SqlDriver) {
    val dorbeZaDatabaseQueries = DorbeZaDatabaseQueries(driver)

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        // migrate does nothing, so a file stamped with an older version keeps its tables exactly
        // as they are.
        override val version = 1L

        // Creates the three tables. favourite is keyed by channelId, so a channel has at most one
        // favourite row, and the page query's favourite count is therefore only ever 0 or 1.
        override fun create(driver: SqlDriver) = QueryResult.Unit.also {
            // expiresAt is the only nullable playlist column, so a row can exist before its expiry
            // is known.
            driver.execute(null, "CREATE TABLE playlist (id INTEGER PRIMARY KEY, source TEXT NOT NULL, " +
                "sourceType TEXT NOT NULL, expiresAt INTEGER)", 0)
            driver.execute(null, "CREATE TABLE channel (id INTEGER PRIMARY KEY, playlistId INTEGER NOT NULL, " +
                "name TEXT NOT NULL, streamUrl TEXT NOT NULL, logoUrl TEXT, groupTitle TEXT, tvgId TEXT, tvgName TEXT, " +
                "contentType TEXT NOT NULL)", 0)
            driver.execute(null, "CREATE TABLE favourite (channelId INTEGER PRIMARY KEY, addedAt INTEGER NOT NULL)", 0)
        }

        // Every version step returns at once without running any SQL.
        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) =
            QueryResult.Unit
    }
}

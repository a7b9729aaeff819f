/*
 * Shared database file name and version, plus default icon id and color.
 */
package de.lanbedex.moredays.utilities

const val DATABASE_NAME: String = "moredays_database.db"
const val DATABASE_VERSION: Int = 24
const val DEFAULT_ICON_ID: Int = 41
const val DEFAULT_COLOR: Int = 0xff72bfff.toInt()

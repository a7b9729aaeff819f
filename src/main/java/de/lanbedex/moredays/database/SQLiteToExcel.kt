package de.lanbedex.moredays.database

import android.database.sqlite.SQLiteDatabase
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import java.io.OutputStream

/**
 * Writes the tables of a database into an .xls workbook, one sheet per table with a header row of
 * column names. The stream and the database are closed when the export has been written.
 */
class SQLiteToExcel(private val database: SQLiteDatabase, private val outputStream: OutputStream) {

    interface ExportCustomFormatter {
        fun process(columnName: String?, value: String?): String?
    }

    private var customFormatter: ExportCustomFormatter? = null

    fun setCustomFormatter(customFormatter: ExportCustomFormatter) {
        this.customFormatter = customFormatter
    }

    /**
     * With allTables false only the app's own tables are written, without the Android and Room
     * bookkeeping tables. SQLite's internal tables are never written.
     */
    fun exportAllTables(allTables: Boolean) {
        val tables = getTables().filter { allTables || it !in BOOKKEEPING_TABLES }
        val formatter = customFormatter
        HSSFWorkbook().use { workbook ->
            tables.forEach { table ->
                val sheet = workbook.createSheet(table)
                database.rawQuery("SELECT * FROM \"$table\"", null).use { cursor ->
                    val header = sheet.createRow(0)
                    cursor.columnNames.forEachIndexed { i, name -> header.createCell(i).setCellValue(name) }
                    while (cursor.moveToNext()) {
                        val row = sheet.createRow(cursor.position + 1)
                        for (i in 0 until cursor.columnCount) {
                            val raw = cursor.getString(i)
                            val value = if (formatter == null) raw else formatter.process(cursor.getColumnName(i), raw)
                            if (value != null) row.createCell(i).setCellValue(value)
                        }
                    }
                }
            }
            workbook.write(outputStream)
        }
        outputStream.flush()
        outputStream.close()
        database.close()
    }

    private fun getTables(): List<String> {
        val tables = mutableListOf<String>()
        database.rawQuery(
            "SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? ORDER BY name",
            arrayOf("table", "sqlite_%")
        ).use { cursor ->
            while (cursor.moveToNext()) tables.add(cursor.getString(0))
        }
        return tables
    }

    companion object {
        private val BOOKKEEPING_TABLES = setOf("android_metadata", "room_master_table")
    }
}

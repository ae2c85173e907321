package com.weldatra.advodroid.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the Room `programs` table: the program JSON keyed by id + slug, with the "logged into"
 * flag and the "current program" flag.
 */
@Entity(tableName = "programs")
data class ProgramData(
    @PrimaryKey
    @ColumnInfo(name = "idSlug")
    var idSlug: String,
    @ColumnInfo(name = "id")
    var id: String,
    @ColumnInfo(name = "slug")
    var slug: String,
    @ColumnInfo(name = "program")
    var program: Program,
    @ColumnInfo(name = "logged")
    var logged: Boolean,
    @ColumnInfo(name = "currentProgram")
    var currentProgram: Boolean
)

package com.callevik.shared.data

import io.ktor.util.cio.readChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.io.File

/**
 * Loads the whole file into memory at once.
 */
fun fileBytes(source: String): ByteArray = File(source).readBytes()

fun fileWriteChannel(path: String): ByteWriteChannel = File(path).writeChannel()

fun fileReadChannel(path: String): ByteReadChannel = File(path).readChannel()

/**
 * Returns 0 for a missing file instead of throwing.
 */
fun fileSize(path: String): Long = File(path).length()

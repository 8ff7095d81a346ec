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

// The chosen album may not be on disk yet (the app's own, before anything was saved into it).
fun fileWriteChannel(path: String): ByteWriteChannel = File(path).apply { parentFile?.mkdirs() }.writeChannel()

fun fileReadChannel(path: String): ByteReadChannel = File(path).readChannel()

/**
 * Returns 0 for a missing file instead of throwing.
 */
fun fileSize(path: String): Long = File(path).length()

package io.fentadex

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Reads the lines of a strings file on the class path, in the form the resources library reads
 * (`string|key|value in Base64`, one a line), and gives each key the place of its line, so the
 * accessors need no offsets written by hand.
 */
class ResourceStrings(private val path: String) {
    private val items: Map<String, ResourceItem> by lazy {
        val bytes = checkNotNull(ResourceStrings::class.java.classLoader.getResourceAsStream(path)) { "Missing $path" }
            .use { it.readBytes() }
        val items = mutableMapOf<String, ResourceItem>()
        var offset = 0
        while (offset < bytes.size) {
            var end = bytes.indexOf('\n'.code.toByte(), offset)
            if (end < 0) end = bytes.size
            val key = bytes.decodeToString(offset, end).split('|').getOrNull(1)
            if (key != null) items[key] = ResourceItem(emptySet(), path, offset.toLong(), (end - offset).toLong())
            offset = end + 1
        }
        items
    }

    fun string(key: String): StringResource = StringResource("string:$key", key, setOf(items.getValue(key)))
}

private fun ByteArray.indexOf(byte: Byte, from: Int): Int = (from until size).firstOrNull { this[it] == byte } ?: -1

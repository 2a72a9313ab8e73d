package okio

import java.nio.file.NoSuchFileException

import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

/**
 * Both overloads are named m and are told apart only by their parameter types.
 */
object `NioSystemFileSystem$$ExternalSyntheticApiModelOutline0` {
    // Looks up the cached value for the given class.
    @JvmStatic
    fun m(o: `ClassValueCtorCache$cache$1`, c: Class<*>): Any? {
        return o.get(c)
    }

    /**
     * Returns the exception without throwing it; the caller decides whether to throw it.
     */
    @JvmStatic
    fun m(s: String): NoSuchFileException {
        return java.nio.file.NoSuchFileException(s)
    }
}

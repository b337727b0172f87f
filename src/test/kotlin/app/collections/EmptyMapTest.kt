/*
 * Checks that EmptyMap acts as an empty Map: it equals any empty map but not a list, it has hash
 * code 0 and prints {}, and serialization brings back the same instance.
 */
package app.collections

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class EmptyMapTest {
    @Test
    fun isTheOneEmptyMap() {
        assertEquals(EmptyMap, HashMap<String, Int>())
        assertNotEquals(EmptyMap, mapOf("a" to 1))
        assertFalse(EmptyMap.equals(emptyList<Any>()))
        assertEquals(0, EmptyMap.hashCode())
        assertEquals("{}", EmptyMap.toString())

        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(EmptyMap) } }
        // assertSame requires deserialization to resolve to the singleton itself, not to a copy.
        assertSame(EmptyMap, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject())
    }
}

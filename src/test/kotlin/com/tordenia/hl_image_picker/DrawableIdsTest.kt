/*
 * Reads every field of R$drawable by reflection and checks that the ids are unique and share one
 * upper 16-bit prefix.
 */
package com.tordenia.hl_image_picker

import org.junit.Assert.assertEquals
import org.junit.Test

class DrawableIdsTest {
    @Test
    fun idsAreDistinctDrawableIds() {
        val ids = `R$drawable`::class.java.fields.map { it.getInt(null) }
        assertEquals(ids.size, ids.toSet().size)
        assertEquals(setOf(0x7f07), ids.map { it ushr 16 }.toSet())
        assertEquals(2131165184, `R$drawable`.abc_ab_share_pack_mtrl_alpha)
    }
}

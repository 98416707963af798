/*
 * Tests three parts of ContextRegistry: clipboard items saved to and loaded from its Paper store,
 * the tables of styled letters with their labels, and prepareView putting a view's animated
 * properties back at rest. The store test sets context and calls initialize before any load or
 * save.
 */
package app.dictionary

import android.view.View
import clipboard.ClipboardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContextRegistryTest {

    @Test
    fun clipboardHistorySurvivesInThePaperStore() {
        ContextRegistry.context = RuntimeEnvironment.getApplication()
        ContextRegistry.initialize()
        // The history starts empty, so the one saved item is the only entry and sits at index 0.
        assertTrue(ContextRegistry.loadItems().isEmpty())
        ContextRegistry.saveItems(arrayListOf(ClipboardItem("copied text")))
        assertEquals("copied text", ContextRegistry.loadItems()[0].content)
    }

    @Test
    fun fancyTablesHaveARowOfLettersForEveryLabel() {
        // There may be more tables than labels. Each table has 26 entries, and the first entry of
        // the first table is the bold a.
        assertTrue(ContextRegistry.charMaps.size >= ContextRegistry.labels.size)
        ContextRegistry.charMaps.forEach { assertEquals(26, it.size) }
        assertEquals("\uD835\uDC1A", ContextRegistry.charMaps[0][0]) // bold a
        assertTrue(ContextRegistry.labels.all { it.contains("abc") })
    }

    @Test
    fun preparedViewIsAtRest() {
        val view = View(RuntimeEnvironment.getApplication())
        view.alpha = 0f; view.translationY = -250f; view.scaleX = 0.5f; view.rotation = 30f
        ContextRegistry.prepareView(view)
        assertEquals(1f, view.alpha); assertEquals(0f, view.translationY)
        assertEquals(1f, view.scaleX); assertEquals(0f, view.rotation)
    }
}

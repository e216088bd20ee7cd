/*
 * Checks the rules of the music code that need no screen. MusicProjectManager keeps one project
 * per path and orders projects by newest edit. MusicProject turns size and duration into text, and
 * AudioFilesAdapter searches by name.
 */
package com.ixvilia.geci.music

import android.net.Uri
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicRulesTest {

    private fun project(id: String, path: String, time: Long, duration: Long = 0, size: Long = 0) =
        MusicProject(id, "song $id", path, lastEditDate = Date(time), duration = duration, size = size)

    @Test
    fun projectsAreKeptOncePerPathNewestFirst() {
        // The projects stay in the manager between tests, so it is emptied first and the empty
        // check starts from zero.
        MusicProjectManager.clear()
        assertFalse(MusicProjectManager.hasProjects())
        MusicProjectManager.addProject(project("1", "/a.mp3", 1_000))
        MusicProjectManager.addProject(project("2", "/b.mp3", 3_000))
        // Project 3 shares /a.mp3 with project 1 and replaces it. The list is then ordered by edit
        // time, 3 000 before 2 000.
        MusicProjectManager.addProject(project("3", "/a.mp3", 2_000))
        assertEquals(listOf("2", "3"), MusicProjectManager.getAllProjects().map { it.id })
        assertTrue(MusicProjectManager.hasProjects())
    }

    @Test
    fun sizesAndDurationsAreFormattedByUnit() {
        // 1536 bytes is 1.5 KB but shows as 1 KB. 5 500 000 bytes is about 5.2 times 1 048 576 and
        // shows as 5 MB, so the fraction is dropped.
        assertEquals(listOf("1023 B", "1 KB", "5 MB"),
            listOf(1023L, 1536L, 5_500_000L).map { project("x", "/x", 0, size = it).getFormattedSize() })
        // 3 723 000 ms is 3 723 s, which is 62 min 3 s; minutes are not carried into hours.
        assertEquals("62:03", project("x", "/x", 0, duration = 3_723_000).getFormattedDuration())
    }

    @Test
    fun anEmptySearchRestoresEveryFile() {
        val files = listOf("Alto.mp3", "bass.ogg").mapIndexed { i, name ->
            AudioFileModel(i.toLong(), Uri.EMPTY, name, null, 1, 1, "audio/ogg", 0)
        }
        val adapter = AudioFilesAdapter(files) {}
        // Matching ignores case: ALTO finds Alto.mp3, and the empty query below brings both files
        // back.
        adapter.filter("ALTO")
        assertEquals(1, adapter.itemCount)
        adapter.filter("")
        assertEquals(2, adapter.itemCount)
    }
}

/*
 * Drives the music section of MainActivity end to end under Robolectric. A fake MediaStore
 * provider serves the audio table and ShadowMediaPlayer handles playback. The tests walk through
 * the consent dialog, the permission request, the file list and its search, and the projects that
 * tapping a file creates. The stored "ruancang" flag and the granted permission decide whether the
 * dialog or the request appears. MusicProjectManager is cleared before each test because the
 * projects tab reads it.
 */
package com.ixvilia.geci.music

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.view.View
import android.widget.ImageView
import com.ixvilia.geci.MainActivity
import com.ixvilia.geci.R
import com.ixvilia.geci.dial.PerMissionDialog
import com.ixvilia.geci.idle
import com.ixvilia.geci.row
import com.ixvilia.geci.showSection
import com.ixvilia.geci.skill.MusicFragment
import com.ixvilia.geci.startMain
import com.ixvilia.geci.texts
import com.ixvilia.geci.utils.SharedPreferencesUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MusicTest {

    /** The device's part: MediaStore's audio table with two files, the second without a path. */
    class DeviceAudio : ContentProvider() {
        /**
         * Each map is one row keyed by MediaStore column. The second row's null DATA and its 3 723
         * 000 ms duration give the tests a file with no path and a file longer than an hour.
         */
        private val files = listOf(
            mapOf(Media._ID to 7L, Media.DISPLAY_NAME to "Morning Warmup.mp3", Media.DATA to "/sdcard/Music/Morning Warmup.mp3",
                Media.SIZE to 2_097_152L, Media.DURATION to 125_000L, Media.MIME_TYPE to "audio/mp3", Media.DATE_ADDED to 2L),
            mapOf(Media._ID to 8L, Media.DISPLAY_NAME to "breath.ogg", Media.DATA to null,
                Media.SIZE to 900L, Media.DURATION to 3_723_000L, Media.MIME_TYPE to "audio/ogg", Media.DATE_ADDED to 1L))

        override fun onCreate() = true
        /**
         * Every query answers with both rows, ignoring selection and order, and fills only the
         * requested columns; a column missing from a map gives null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { files.forEach { file -> addRow(projection!!.map { file[it] }) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val permission = Manifest.permission.READ_MEDIA_AUDIO

    @Before
    fun setUp() {
        // Registering under MediaStore.AUTHORITY makes the app's audio queries through the content
        // resolver reach DeviceAudio.
        Robolectric.setupContentProvider(DeviceAudio::class.java, MediaStore.AUTHORITY)
        // Every data source the player opens reports 125 000 ms, and the 0 preparation delay lets
        // it get ready without waiting.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(125_000, 0) }
        MusicProjectManager.clear()
    }

    private fun music(activity: MainActivity): MusicFragment {
        // Section index 2 shows the music screen; single() fails if the fragment is absent or
        // duplicated.
        activity.showSection(2)
        return activity.supportFragmentManager.fragments.filterIsInstance<MusicFragment>().single()
    }

    private fun MusicFragment.all() = childFragmentManager.fragments.filterIsInstance<MusicAllFragment>().single()

    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)

    @Test
    fun agreeingInTheDialogRequestsThePermissionThenListsAndSearchFilters() {
        val activity = startMain()
        val all = music(activity).all()
        val list = all.binding.rvAudioFiles
        val dialog = ShadowDialog.getLatestDialog() as PerMissionDialog
        // Before the user agrees, the list is empty and no permission has been asked for.
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(shadowOf(activity).lastRequestedPermission == null)

        // Agreeing closes the dialog, stores the ruancang flag and only then requests
        // READ_MEDIA_AUDIO.
        dialog.findViewById<View>(R.id.action).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(SharedPreferencesUtil.getInstance().getBooleanValue("ruancang"))
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(permission), request.requestedPermissions)
        grant()
        // Granting on the shadow does not call the activity back, so the result is delivered by
        // hand with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Running the main looper lets the files load and the list bind.
        idle()

        assertEquals(2, list.adapter!!.itemCount)
        // 2 097 152 bytes shows as 2.10 MB, divided by 1 000 000 with two decimals, and 125 000 ms
        // shows as 02:05.
        assertEquals(listOf("Morning Warmup.mp3", "2.10 MB", "02:05"), list.row(0).texts())
        val icons = (0..1).map { shadowOf(list.row(it).findViewById<ImageView>(R.id.ivAudioIcon).drawable).createdFromResId }
        // The first file gets the waveform icon, and the ogg file with no path gets the
        // placeholder.
        assertEquals(listOf(R.drawable.ic_audio_waveform, R.drawable.ic_audio_placeholder), icons)
        // 900 bytes stays in bytes, and 3 723 000 ms gives 62:03.
        assertEquals(listOf("breath.ogg", "900 B", "62:03"), list.row(1).texts())
        // Typing into the search field filters at once and ignores case, leaving only Morning
        // Warmup.mp3.
        all.binding.etSearch.setText("WARM")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Morning Warmup.mp3", list.row(0).texts()[0])
    }

    @Test
    fun cancellingTheDialogLeavesTheListEmpty() {
        val activity = startMain()
        val all = music(activity).all()
        (ShadowDialog.getLatestDialog() as PerMissionDialog).findViewById<View>(R.id.cancel).performClick()
        idle()
        // Cancelling asks for nothing, leaves the flag unset and loads no files.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertFalse(SharedPreferencesUtil.getInstance().getBooleanValue("ruancang"))
        assertEquals(0, all.binding.rvAudioFiles.adapter!!.itemCount)
    }

    @Test
    fun noDialogOnceAgreedAndNoRequestOnceGranted() {
        // With the flag already stored, the dialog is skipped but the permission is still
        // requested.
        SharedPreferencesUtil.getInstance().setBooleanValue("ruancang", true)
        val agreed = startMain()
        music(agreed)
        assertNull(ShadowDialog.getLatestDialog())
        assertArrayEquals(arrayOf(permission), shadowOf(agreed).lastRequestedPermission.requestedPermissions)

        grant()
        // Once the permission is granted, a fresh screen lists both files straight away with
        // neither dialog nor request.
        val granted = startMain()
        assertEquals(2, music(granted).all().binding.rvAudioFiles.adapter!!.itemCount)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(granted).lastRequestedPermission)
    }

    @Test
    fun tappedAudioPlaysBecomesAProjectAndReopensFromTheProjectsTab() {
        grant()
        val music = music(startMain())
        val all = music.all()
        // With no projects yet, the projects tab shows its empty text.
        music.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        val projects = music.childFragmentManager.fragments.filterIsInstance<MusicProjectsFragment>().single()
        assertEquals(View.VISIBLE, projects.binding.tvEmpty.visibility)
        music.binding.tabLayout.getTabAt(0)!!.select()
        idle()

        // Tapping two files plays the last one tapped and turns both into projects keyed by their
        // MediaStore _ID.
        all.binding.rvAudioFiles.row(0).performClick()
        all.binding.rvAudioFiles.row(1).performClick()
        assertEquals("breath.ogg", all.binding.tvCurrentAudio.text)
        // The player is private, so it is read by reflection to check that it is playing.
        val player = MusicAllFragment::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        assertTrue((player.get(all) as MediaPlayer).isPlaying)
        val warmup = MusicProjectManager.getProjectById("7")!!
        // A file with DATA keeps that path and gets a content uri built from its _ID.
        assertEquals("/sdcard/Music/Morning Warmup.mp3", warmup.path)
        assertEquals(Uri.parse("content://media/external/audio/media/7"), warmup.uri)
        assertEquals(listOf(125_000L, 2_097_152L), listOf(warmup.duration, warmup.size))
        // When DATA is null, the path falls back to the content uri string.
        assertEquals("content://media/external/audio/media/8", MusicProjectManager.getProjectById("8")!!.path)

        music.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(View.GONE, projects.binding.tvEmpty.visibility)
        // The row's date is today because the project was made during this test; the parts are
        // separated by two spaces.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The row is found by name rather than position, so the check does not depend on the order
        // of the two projects.
        val row = (0..1).map { projects.binding.rvProjects.row(it) }.single { it.texts()[0] == "Morning Warmup.mp3" }
        // Here 2 097 152 bytes shows as 2 MB, divided by 1 048 576, unlike the 2.10 MB in the file
        // list.
        assertEquals("$today  02:05  2 MB", row.texts()[1])
        row.performClick()
        idle()
        // Opening a project switches the pager back to the audio tab and loads that file there.
        assertEquals(0, music.binding.viewPager.currentItem)
        assertEquals("Morning Warmup.mp3", all.binding.tvCurrentAudio.text)
    }

    @Test
    fun aProjectOpensInTheRestoredAudioTabAfterTheScreenIsRecreated() {
        grant()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        music(screen.get()).all().binding.rvAudioFiles.row(0).performClick()
        // Recreating the activity restores its fragments from saved state, and the project made
        // before still exists afterwards.
        screen.recreate()
        idle()
        val shown = screen.get().supportFragmentManager.fragments.filter { it.isVisible }
        // Only the restored music fragment is visible, so its restored children are the ones used
        // below.
        val music = shown.single() as MusicFragment
        music.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        val projects = music.childFragmentManager.fragments.filterIsInstance<MusicProjectsFragment>().single()
        projects.binding.rvProjects.row(0).performClick()
        idle()
        // music.all() finds the restored audio fragment, which must receive the opened project.
        assertEquals("Morning Warmup.mp3", music.all().binding.tvCurrentAudio.text)
    }
}

/*
 * Sends each bean through an Android Parcel and expects an equal bean back, including beans with
 * null fields.
 */
package com.ixvilia.geci.net

import android.os.Parcel
import android.os.Parcelable
import com.ixvilia.geci.homepage.bean.HomeItemBean
import com.ixvilia.geci.homepage.bean.HomeItemDataBean
import com.ixvilia.geci.homepage.bean.UpgradeBean
import com.ixvilia.geci.net.model.ResponseHeadBean
import com.ixvilia.geci.net.model.ResponseSplashBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {

    @Test
    fun beansComeBackEqualFromAParcel() {
        val beans = listOf<Parcelable>(
            HomeItemBean(7, "热身", "10:00"),
            HomeItemBean(null, "无图", "11:00"),
            HomeItemDataBean("共鸣技巧", "探索共鸣", 42, 1, 6885, 852),
            UpgradeBean(1, "2.0", "说明", "https://cdn.example/app.apk", "a", "s", "r", "f", "sc", 3),
            ResponseHeadBean("ok", 200),
            ResponseSplashBean(null, 200, "splash.png"))
        for (bean in beans) {
            // Each bean gets its own pooled parcel, which recycle returns after the check.
            val parcel = Parcel.obtain()
            parcel.writeParcelable(bean, 0)
            // Writing leaves the position at the end, so it is reset to 0 before reading.
            parcel.setDataPosition(0)
            // The test's class loader is passed so the bean classes can be found while reading.
            assertEquals(bean, parcel.readParcelable<Parcelable>(javaClass.classLoader))
            parcel.recycle()
        }
    }
}

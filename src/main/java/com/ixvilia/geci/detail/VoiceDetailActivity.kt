/*
 * Shows the detail screen for one home-list item, which the caller passes as a Parcelable extra
 * through start. onCreate sets the layout, makes the status bar transparent with dark icons and
 * creates the content helper. It then binds the views and fills them from the extra, and that
 * order matters because the lateinit views must be assigned before initData touches them. If the
 * extra is missing, every view keeps its layout default and the helper is never called.
 */
package com.ixvilia.geci.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.ixvilia.geci.R
import com.ixvilia.geci.homepage.bean.HomeItemDataBean

class VoiceDetailActivity : AppCompatActivity() {

    private lateinit var ivHeader: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvViewCount: TextView
    private lateinit var tvLikeCount: TextView
    private lateinit var ivBack: ImageView
    /**
     * Created in onCreate before initData runs, because initData passes the content container to
     * it.
     */
    private lateinit var contentHelper: VoiceContentHelper
    private lateinit var llContent: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_detail)

        statusBarColor(ContextCompat.getColor(this,android.R.color.transparent))
        darkMode(true)

        // 初始化内容助手
        contentHelper = VoiceContentHelper(this)

        // Reading a lateinit view before initView assigns it would throw
        // UninitializedPropertyAccessException, so initView must come first.
        initView()
        initData()
    }

    private fun initView() {
        ivHeader = findViewById(R.id.iv_header)
        tvTitle = findViewById(R.id.tv_title)
        tvDescription = findViewById(R.id.tv_description)
        tvViewCount = findViewById(R.id.tv_view_count)
        tvLikeCount = findViewById(R.id.tv_like_count)
        ivBack = findViewById(R.id.iv_back)
        llContent = findViewById(R.id.ll_content)

        ivBack.setOnClickListener { finish() }
    }

    private fun initData() {
        // This is null when the activity is started without the extra, for example not through
        // start; the whole let block is then skipped.
        val itemData = intent.getParcelableExtra<HomeItemDataBean>(EXTRA_ITEM_DATA)
        itemData?.let {
            ivHeader.setImageResource(it.imgRes)
            tvTitle.text = it.name
            tvDescription.text = it.type
            // The counts are shown as their decimal text, so a watch value of 1200 displays as
            // "1200".
            tvViewCount.text = it.watch.toString()
            tvLikeCount.text = it.collect.toString()

            // 根据标题获取完整的发声技巧内容
            contentHelper.setContentByTitle(it.name, llContent)
        }
    }

    companion object {
        /**
         * start and initData must both use this same key, or the item will not be found.
         */
        private const val EXTRA_ITEM_DATA = "extra_item_data"

        fun start(context: Context, itemData: HomeItemDataBean) {
            val intent = Intent(context, VoiceDetailActivity::class.java).apply {
                // The item is sent as a Parcelable extra so that getParcelableExtra in initData
                // can rebuild it.
                putExtra(EXTRA_ITEM_DATA, itemData) // Parcelable
            }
            context.startActivity(intent)
        }
    }
}

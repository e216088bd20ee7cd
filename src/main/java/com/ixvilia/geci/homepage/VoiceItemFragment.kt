/*
 * Shows a fixed, hard-coded list of vocal-training articles for one category, picked by an integer
 * that newInstance stores in the fragment's arguments and onCreate reads back. initView sets up
 * the list adapter with two model types and a pull-to-refresh handler. initData then shows the
 * loading state and calls loadData, which builds the list for the category and hands it to the
 * adapter. Article rows switch between a vertical and a horizontal sub-layout by their viewType
 * field, and ad rows request a feed ad when SerialConfig.adFlag is 1. Tapping an article opens
 * VoiceDetailActivity, going through a reward ad first when that flag is 1.
 */
package com.ixvilia.geci.homepage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.statelayout.StateLayout
import com.ixvilia.geci.R
import com.ixvilia.geci.SerialConfig
import com.ixvilia.geci.ad.AdUtil
import com.ixvilia.geci.base.EngineFragment
import com.ixvilia.geci.databinding.FragmentItemHomeBinding
import com.ixvilia.geci.detail.VoiceDetailActivity
import com.ixvilia.geci.homepage.bean.HomeItemDataBean
import net.csdn.roundview.RoundFrameLayout

/**
 * 声乐技巧分类Fragment类
 */
class VoiceItemFragment : EngineFragment<FragmentItemHomeBinding>(R.layout.fragment_item_home) {

    /**
     * Both lateinit fields are assigned only in initView, so initView must run before initData or
     * loadData; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var stateLayout: StateLayout
    private lateinit var pageRefreshLayout: PageRefreshLayout

    companion object {
        /**
         * This Bundle key is shared by newInstance and onCreate, so both must use the same string
         * or the category falls back to CATEGORY_ALL.
         */
        private const val ARG_CATEGORY = "arg_category"

        /**
         * loadData has a branch for each of these three values; any other value passed to
         * newInstance yields an empty list.
         */
        const val CATEGORY_ALL = 0      // 全部分类
        const val CATEGORY_VOICE = 1    // 声乐技巧
        const val CATEGORY_BREATHING = 2 // 呼吸训练

        // 视图类型：0-竖向布局，1-横向布局，2-广告容器
        private const val VIEW_TYPE_VERTICAL = 0
        private const val VIEW_TYPE_HORIZONTAL = 1
        /**
         * This is the default viewType of AdContainerItem, but onBind picks the branch by the
         * model's class and never reads that field.
         */
        private const val VIEW_TYPE_AD = 2

        /**
         * The category goes into the arguments Bundle rather than a field, because Android keeps a
         * fragment's arguments when it recreates the fragment.
         */
        fun newInstance(category: Int): VoiceItemFragment {
            return VoiceItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY, category)
                }
            }
        }
    }

    // 广告容器占位类
    data class AdContainerItem(
        val viewType: Int = VIEW_TYPE_AD
    )

    // 类型标识
    private var category: Int = CATEGORY_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no value under the key, category stays CATEGORY_ALL.
        arguments?.let { args ->// 安全获取参数
            category = args.getInt(ARG_CATEGORY, CATEGORY_ALL)
        }
    }

    override fun initView() {
        stateLayout = binding.state
        pageRefreshLayout = binding.page

        // Each model class is mapped to its own layout, so a row's layout is chosen by the class
        // of the object in the list.
        binding.rvTask.linear().setup {
            // 添加两种布局
            addType<HomeItemDataBean>(R.layout.item_home_fragment)  // 新数据模型
            addType<AdContainerItem>(R.layout.item_ad_container)    // 广告容器

            // 绑定数据
            onBind {
                // getModel returns the list object at this holder's position, and the when picks
                // the binding by its runtime class.
                when (val item = getModel<Any>()) {
                    is HomeItemDataBean -> {
                        item.let { bean ->
                            // 显示/隐藏对应布局
                            findView<View>(R.id.ll_layout).visibility = if (bean.viewType == VIEW_TYPE_VERTICAL) View.VISIBLE else View.GONE
                            findView<View>(R.id.ll_layout_horizontal).visibility = if (bean.viewType == VIEW_TYPE_HORIZONTAL) View.VISIBLE else View.GONE

                            // 绑定对应图片
                            if (bean.viewType == VIEW_TYPE_VERTICAL) {
                                findView<ImageView>(R.id.iv_bg).apply {
                                    setImageResource(bean.imgRes)
                                }
                            } else {
                                findView<ImageView>(R.id.iv_bg_horizontal).apply {
                                    setImageResource(bean.imgRes)
                                }
                            }

                            // 设置统计数据
                            if (bean.viewType == VIEW_TYPE_VERTICAL) {
                                // The counts are wrapped in string templates because
                                // TextView.setText with an Int treats the value as a string
                                // resource id, not as text.
                                findView<TextView>(R.id.tv_view_count).text = "${bean.watch}"
                                findView<TextView>(R.id.tv_like_count).text = "${bean.collect}"
                            } else {
                                findView<TextView>(R.id.tv_view_count_horizontal).text = "${bean.watch}"
                                findView<TextView>(R.id.tv_like_count_horizontal).text = "${bean.collect}"
                            }
                        }
                    }
                    is AdContainerItem -> {
                        val adContainer = findView<RoundFrameLayout>(R.id.feed_container)
                        // A feed ad is requested on every bind of this row, for example each time
                        // it scrolls back into view. When the flag is not 1, the container is left
                        // untouched.
                        if (SerialConfig.adFlag == 1) {
                            AdUtil.requestFeedsAd(requireActivity(), adContainer)
                        }
                    }
                }
            }

            // 设置点击事件
            onClick(R.id.ll_layout, R.id.ll_layout_horizontal) {
                // The guard lets only HomeItemDataBean rows go on to navigation; ad rows and any
                // other model return at once.
                if(itemViewType == VIEW_TYPE_AD || getModel<Any>() !is HomeItemDataBean) {
                    return@onClick
                }
                // The model is read before the ad request starts, and every branch passes this
                // value, as the holder may be bound to another row by the time an ad callback runs.
                val currentModel = getModel<HomeItemDataBean>()
                if (SerialConfig.adFlag == 1) {
                    // 无论激励广告成功与否都进入详情页
                    AdUtil.requestRewardAd(requireActivity(), object:AdUtil.AdListener{
                        override fun onSuccess() {
                            VoiceDetailActivity.start(requireContext(), currentModel)
                        }
                        override fun onFailure() {
                            VoiceDetailActivity.start(requireContext(), currentModel)
                        }
                    })
                }
                else{
                    VoiceDetailActivity.start(requireContext(), currentModel)
                }

            }
        }
        // A pull-to-refresh rebuilds the same fixed list through loadData and replaces the
        // adapter's models with it.
        pageRefreshLayout.onRefresh {
            loadData()
        }
    }

    /**
     * 初始化时显示加载中状态
     */
    override fun initData() {
        // The loading state is shown first, then loadData runs on the same call and ends with
        // showContent, so loading lasts only while the list is being built.
        pageRefreshLayout.showLoading()
        loadData()
    }

    /**
     * Each call builds a new list and replaces the old one. In every category the order is one
     * vertical article, an ad at index 1, a second vertical article, then six horizontal articles,
     * 9 rows in all.
     */
    private fun loadData() {
        // 使用新的数据模型
        val data = mutableListOf<Any>()

        // A category that matches no branch leaves data empty, so an empty list is set and the
        // content state is still shown.
        when (category) {
            CATEGORY_VOICE -> {
                data.add(HomeItemDataBean("声乐大师的发声秘诀：10个专业技巧全解析", "深入剖析专业声乐演唱的核心发声技巧，从基础到进阶的全方位讲解。", R.mipmap.shout1, VIEW_TYPE_VERTICAL, 6511, 611))
                data.add(AdContainerItem()) // 广告容器
                data.add(HomeItemDataBean("突破发声瓶颈：高音区的自如掌控", "专业声乐导师教你如何突破高音区技术难点，实现演唱的完美过渡。", R.mipmap.shout2, VIEW_TYPE_VERTICAL, 6582, 651))
                data.add(HomeItemDataBean("共鸣技巧：打开你的声音空间", "探索头腔，胸腔共鸣的奥秘，让你的声音更具穿透力。", R.mipmap.shout3, VIEW_TYPE_HORIZONTAL, 6885, 852))
                data.add(HomeItemDataBean("混声技巧进阶：声区转换的艺术", "掌握真声与假声的完美结合，实现无缝切换的演唱体验。", R.mipmap.shout4, VIEW_TYPE_HORIZONTAL, 3520, 354))
                data.add(HomeItemDataBean("声音保养：专业歌手的日常发声训练", "每天15分钟，维护你的声音状态，提升演唱品质。", R.mipmap.shout5, VIEW_TYPE_HORIZONTAL, 19849, 451))
                data.add(HomeItemDataBean("音色塑造：找到属于你的声音特色", "打造独特的声音个性，让你的演唱更具辨识度。", R.mipmap.shout6, VIEW_TYPE_HORIZONTAL, 2654, 235))
                data.add(HomeItemDataBean("气息与发声的完美结合", "深入解析气息对发声的影响，提升演唱的稳定性。", R.mipmap.shout7, VIEW_TYPE_HORIZONTAL, 7881, 200))
                data.add(HomeItemDataBean("进阶发声技巧：颤音与装饰音训练", "掌握专业的演唱装饰技巧，让歌曲演绎更加丰富。", R.mipmap.shout8, VIEW_TYPE_HORIZONTAL, 6541, 465))
            }
            CATEGORY_BREATHING -> {
                data.add(HomeItemDataBean("专业呼吸训练：腹式呼吸完全指南", "详细解析腹式呼吸的要领技巧，帮助你建立科学的呼吸基础。", R.mipmap.shout11, VIEW_TYPE_VERTICAL, 1658, 345))
                data.add(AdContainerItem()) // 广告容器
                data.add(HomeItemDataBean("气息控制的艺术：专业呼吸练习方法", "掌握气息控制的核心要领，提升演唱时的气息支撑能力。", R.mipmap.shout12, VIEW_TYPE_VERTICAL, 6982, 544))
                data.add(HomeItemDataBean("呼吸冥想：提升气息稳定性的秘诀", "通过冥想练习提升气息控制能力，增强演唱时的稳定性。", R.mipmap.shout13, VIEW_TYPE_HORIZONTAL, 3458, 254))
                data.add(HomeItemDataBean("气息训练进阶：横膈膜控制技巧", "深入学习横膈膜控制方法，提升呼吸的精准控制能力。", R.mipmap.shout14, VIEW_TYPE_HORIZONTAL, 9554, 644))
                data.add(HomeItemDataBean("每日气息训练：10分钟提升呼吸质量", "简单有效的日常呼吸练习，帮助你建立科学的呼吸习惯。", R.mipmap.shout15, VIEW_TYPE_HORIZONTAL, 8522, 425))
                data.add(HomeItemDataBean("瑜伽呼吸法：提升气息控制力", "运用瑜伽呼吸技巧，增强气息支撑的稳定性。", R.mipmap.shout16, VIEW_TYPE_HORIZONTAL, 4812, 548))
                data.add(HomeItemDataBean("气息协调性训练：提升演唱控制力", "专业的气息协调训练方法，让你在演唱时更加自如。", R.mipmap.shout17, VIEW_TYPE_HORIZONTAL, 7552, 224))
                data.add(HomeItemDataBean("嗓音保护：专业歌手必备知识", "学习科学的嗓音保护方法，延长你的演唱生涯。", R.mipmap.shout10, VIEW_TYPE_HORIZONTAL, 8522, 425))
            }
            CATEGORY_ALL -> {
                data.add(HomeItemDataBean("每日气息训练：10分钟提升呼吸质量", "简单有效的日常呼吸练习，帮助你建立科学的呼吸习惯。", R.mipmap.all1, VIEW_TYPE_VERTICAL, 2356, 368))
                data.add(AdContainerItem()) // 广告容器
                data.add(HomeItemDataBean("声乐训练必备：5 个实用的热身练习", "专业声乐老师分享的实用热身技巧，帮助您更好地保护嗓子。", R.mipmap.all2, VIEW_TYPE_VERTICAL, 1892, 143))
                data.add(HomeItemDataBean("呼吸冥想：提升气息稳定性的秘诀", "通过冥想练习提升气息控制能力，增强演唱时的稳定性。", R.mipmap.all3, VIEW_TYPE_HORIZONTAL, 1569, 968))
                data.add(HomeItemDataBean("气息训练进阶：横膈膜控制技巧", "深入学习横膈膜控制方法，提升呼吸的精准控制能力。", R.mipmap.all4, VIEW_TYPE_HORIZONTAL, 4582, 265))
                data.add(HomeItemDataBean("气息支撑的秘密：专业歌手都在用的练习方法", "解析气息支撑的核心要点，提升演唱稳定性。", R.mipmap.all5, VIEW_TYPE_HORIZONTAL, 4612, 541))
                data.add(HomeItemDataBean("咬字发音技巧：让歌词更清晰的方法", "提升咬字清晰度的专业技巧分享。", R.mipmap.all6, VIEW_TYPE_HORIZONTAL, 1635, 165))
                data.add(HomeItemDataBean("如何扩展音域：循序渐进的训练方法", "科学的音域扩展训练方法，让你唱得更高更稳。", R.mipmap.all7, VIEW_TYPE_HORIZONTAL, 6400, 654))
                data.add(HomeItemDataBean("情感表达：如何唱出歌曲的灵魂", "深入探讨歌曲演绎中的情感表达技巧。", R.mipmap.all8, VIEW_TYPE_HORIZONTAL, 6841, 261))
            }
        }

        // 设置数据 - setModels 自动匹配对应的布局
        binding.rvTask.setModels(data)
        // This runs after setModels so the state layout leaves loading only once the rows are in
        // the adapter.
        pageRefreshLayout.showContent() // 显示内容状态
    }


}

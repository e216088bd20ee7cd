/*
 * Shows a scrolling list of tutorial cards, with one ad view placed among them. updateData and
 * setAdView replace the adapter's state and refresh the whole list. getItemViewType,
 * onBindViewHolder and getItemCount each check whether adView is set, so adapter positions and
 * list indexes stay in line. Tapping a card opens TutorialDetailActivity with the item as an
 * extra. When SerialConfig.adFlag is 1, a reward ad is requested first.
 */
package com.ixvilia.geci.skill

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvilia.geci.R
import com.ixvilia.geci.SerialConfig
import com.ixvilia.geci.ad.AdUtil
import net.csdn.roundview.RoundFrameLayout

import java.text.NumberFormat
import java.util.Locale

/**
 * Lists tutorials and, once an ad view is set and there are tutorials, inserts it as the single
 * item at position 1.
 */
class SkillTutorialAdapter(private val context: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by updateData. Indexes here match adapter positions up to the ad slot and sit
     * one lower after it.
     */
    private var tutorialList: List<TutorialItem> = emptyList()
    /**
     * Stays null until setAdView is called. Once set, it decides the item count, the view types
     * and how positions map to tutorial indexes.
     */
    private var adView: View? = null

    fun updateData(newList: List<TutorialItem>) {
        tutorialList = newList
        notifyDataSetChanged()
    }

    /**
     * Setting the ad changes the count and the view type at AD_POSITION, so the whole list is
     * refreshed rather than one item.
     */
    fun setAdView(view: View) {
        adView = view
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 1 can be the ad, and only once adView is set. Every other position is a
        // tutorial.
        return if (position == AD_POSITION && adView != null) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_TUTORIAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ad_container, parent, false)
            AdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_skill_tutorial, parent, false)
            TutorialViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TutorialViewHolder) {
            // Positions after the ad slot move back by one to skip it. With an ad set, position 3
            // reads tutorialList[2], while position 0 reads tutorialList[0].
            val tutorialPosition = if (position > AD_POSITION && adView != null) {
                position - 1
            } else {
                position
            }
            val item = tutorialList[tutorialPosition]
            holder.bind(item)
        } else if (holder is AdViewHolder) {
            holder.bind(adView)
        }
    }

    /**
     * The ad adds one extra slot on top of the tutorials; with no tutorials there is no slot.
     */
    override fun getItemCount(): Int = tutorialList.size + if (adView != null && tutorialList.isNotEmpty()) 1 else 0

    inner class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivTutorial: ImageView = itemView.findViewById(R.id.ivTutorial)
        private val tvCategory: TextView = itemView.findViewById(R.id.tvCategory)
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        private val tvViews: TextView = itemView.findViewById(R.id.tvViews)
        private val tvLikes: TextView = itemView.findViewById(R.id.tvLikes)
        private val tvDetails: TextView = itemView.findViewById(R.id.tvDetails)

        fun bind(tutorial: TutorialItem) {
            // 加载图片
            Glide.with(context)
                .load(tutorial.imgUrl)
                .centerCrop()
                .into(ivTutorial)

            // 设置文本
            tvCategory.text = tutorial.category
            tvDate.text = tutorial.publishTime
            tvTitle.text = tutorial.title
            tvDescription.text = tutorial.description

            // 格式化浏览和喜欢数量
            val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
            tvViews.text = numberFormat.format(tutorial.viewCount)
            tvLikes.text = numberFormat.format(tutorial.likeCount)

            // Tapping the card or its details text both lead to the same navigation.
            itemView.setOnClickListener { navigateToDetail(tutorial) }
            tvDetails.setOnClickListener { navigateToDetail(tutorial) }
        }

        private fun navigateToDetail(tutorial: TutorialItem) {
            // With adFlag 1, the detail screen opens from both onSuccess and onFailure, so the
            // ad's result never stops navigation. Any other value opens the screen at once. The
            // item travels as a Serializable extra under the key "tutorial".
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(context, object : AdUtil.AdListener {
                    override fun onSuccess() {
                        val intent = Intent(context, TutorialDetailActivity::class.java)
                        intent.putExtra("tutorial", tutorial)
                        context.startActivity(intent)
                    }

                    override fun onFailure() {
                        val intent = Intent(context, TutorialDetailActivity::class.java)
                        intent.putExtra("tutorial", tutorial)
                        context.startActivity(intent)
                    }
                })
            } else {
                val intent = Intent(context, TutorialDetailActivity::class.java)
                intent.putExtra("tutorial", tutorial)
                context.startActivity(intent)
            }
        }
    }

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val adContainer: RoundFrameLayout = itemView.findViewById(R.id.feed_container)

        fun bind(adView: View?) {
            // A recycled holder may still hold an earlier view, so the container is cleared before
            // the ad is added.
            adContainer.removeAllViews()
            adView?.let {
                // A View can have only one parent. The ad may still be attached to another
                // container from an earlier bind, and addView would throw unless it is detached
                // first.
                if (it.parent != null) {
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                adContainer.addView(it)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_TUTORIAL = 0
        private const val VIEW_TYPE_AD = 1
        /**
         * Used by both getItemViewType and onBindViewHolder, so the ad slot and the index shift
         * always agree.
         */
        private const val AD_POSITION = 1
    }
}

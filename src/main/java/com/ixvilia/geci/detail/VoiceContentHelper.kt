/*
 * Fills a caller-supplied LinearLayout with fixed Chinese vocal-training text, picked by keywords
 * found in a title. setContentByTitle clears the container and dispatches to one content builder.
 * Each builder appends its blocks through three view helpers, which convert dp padding to pixels
 * through dpToPx. Views are appended in call order, so the order of helper calls inside a builder
 * is exactly the on-screen order. The class keeps no state between calls, so every call rebuilds
 * the whole content.
 */
package com.ixvilia.geci.detail

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvilia.geci.R

/**
 * The context is the only field. It is used to construct every TextView and nested LinearLayout,
 * to resolve colour resources and to read the display density.
 */
class VoiceContentHelper(private val context: Context) {
    
    /**
     * The views are cleared first, so a second call replaces the content instead of stacking a
     * second copy under the first. The when branches are plain case-sensitive substring tests, and
     * the first match wins. A title that matches nothing, including an empty string, falls through
     * to the default content.
     */
    fun setContentByTitle(title: String, container: LinearLayout) {
        // 清空容器
        container.removeAllViews()
        
        // 根据标题设置不同的内容
        when {
            // Only the exact substrings "腹式呼吸" or "呼吸训练" select this branch. A title such as
            // "呼吸技巧", which holds neither, reaches the default branch.
            title.contains("腹式呼吸") || title.contains("呼吸训练") -> setBreathingContent(container)
            title.contains("发声") || title.contains("声乐训练") || title.contains("热身") -> setVocalContent(container)
            // This test runs after the vocal branch. A title like "发声与气息" therefore shows the
            // vocal content, not the breath-support content, so reordering these branches changes
            // which page such titles get.
            title.contains("气息") -> setBreathSupportContent(container)
            title.contains("共鸣") -> setResonanceContent(container)
            title.contains("音域") -> setRangeContent(container)
            title.contains("咬字") -> setDictionContent(container)
            title.contains("情感") -> setEmotionalContent(container)
            else -> setDefaultContent(container)
        }
    }
    
    /**
     * Every content builder follows the same pattern three times: a numbered section title, an
     * intro paragraph, then a bullet list. Here the third section ends with a paragraph and no
     * list.
     */
    private fun setBreathingContent(container: LinearLayout) {
        addSectionTitle(container, "1. 腹式呼吸基础")
        addParagraph(container, "腹式呼吸是专业歌手必须掌握的基础技巧。它不仅能确保呼吸的稳定支撑，还能帮助您在长音上保持音调的稳定性。请尝试以下简单的练习方法：")
        addBulletPoints(container,
            "保持放松，一手放在胸前，一手放在腹部",
            "通过腹部深呼吸，感受腹部的起伏",
            "保持肩部不动定，主要使用腹部呼吸",
            "缓慢呼气，保持呼吸的流畅平稳"
        )
        
        addSectionTitle(container, "2. 进阶腹式呼吸训练")
        addParagraph(container, "掌握基础腹式呼吸后，可以尝试以下进阶练习：")
        addBulletPoints(container,
            "利用节拍器控制呼吸频率，每次呼吸4-8拍",
            "练习不同力度的气流控制，从弱到强再到弱",
            "在演唱中保持腹部支撑，避免胸腔过度抬升",
            "结合声音练习，在保持稳定呼吸的同时发声"
        )
        
        addSectionTitle(container, "3. 日常呼吸训练建议")
        addParagraph(container, "每天坚持15-20分钟的腹式呼吸练习，可以显著提高您的呼吸控制能力。建议在早晨和睡前各练习一次，保持呼吸肌肉的灵活性和控制力。")
    }
    
    private fun setVocalContent(container: LinearLayout) {
        addSectionTitle(container, "1. 科学发声的基本原理")
        addParagraph(container, "科学的发声技巧建立在正确的呼吸、共鸣和声带使用上。以下是几个关键要点：")
        addBulletPoints(container,
            "声音始于气息，确保有足够的气息支撑",
            "声带应该自然闭合，避免过度用力",
            "利用共鸣腔体增强声音的穿透力和美感",
            "保持喉部放松，避免声音紧绷"
        )
        
        addSectionTitle(container, "2. 声音热身练习")
        addParagraph(container, "专业歌手在每次演唱前都会进行声音热身，以下是一些实用的热身方法：")
        addBulletPoints(container,
            "唇颤音(Lip trill)：放松嘴唇，发出嘟嘟声",
            "舌颤音(Tongue trill)：将舌尖抵住上颚，发出嘟嘟声",
            "五度音阶练习：从舒适的音域开始，逐渐扩展",
            "哼鸣练习：闭口哼唱旋律，感受共鸣"
        )
        
        addSectionTitle(container, "3. 保护嗓音的注意事项")
        addParagraph(container, "保护嗓音对专业歌手来说至关重要，请注意以下几点：")
        addBulletPoints(container,
            "避免过度用嗓，保持充分休息",
            "保持充分水分摄入，避免咖啡因和酒精",
            "避免在嘈杂环境中大声说话",
            "感冒或嗓子不适时，减少演唱活动"
        )
    }
    
    private fun setBreathSupportContent(container: LinearLayout) {
        addSectionTitle(container, "1. 气息支撑的重要性")
        addParagraph(container, "气息支撑是演唱中最重要的技巧之一，它直接影响到您演唱时的音色和稳定性。良好的气息支撑能让您：")
        addBulletPoints(container,
            "保持音高的稳定性，减少走音",
            "增加声音的力量和穿透力",
            "延长换气时间，处理长乐句",
            "减轻喉部压力，保护嗓音健康"
        )
        
        addSectionTitle(container, "2. 气息支撑练习方法")
        addParagraph(container, "以下是一些提升气息支撑能力的有效练习：")
        addBulletPoints(container,
            "定时呼吸：吸气4拍，屏气4拍，呼气8拍，逐渐增加时长",
            "嘶嘶声练习：通过嘴巴发出持续的嘶声，尽可能延长时间",
            "腹肌训练：增强腹部肌肉控制能力",
            "结合音阶进行气息控制练习"
        )
        
        addSectionTitle(container, "3. 演唱中的气息应用")
        addParagraph(container, "在实际演唱中应用气息支撑技巧需要注意：")
        addBulletPoints(container,
            "句子开始前准备足够的气息",
            "保持腹部肌肉的持续控制",
            "根据音乐情感需要调整气息强度",
            "在换气点合理安排呼吸"
        )
    }
    
    private fun setResonanceContent(container: LinearLayout) {
        addSectionTitle(container, "1. 共鸣的基本概念")
        addParagraph(container, "共鸣是指声音在人体腔体中产生的振动和放大效果。良好的共鸣可以使声音更加饱满、明亮和具有穿透力。主要的共鸣腔体包括：")
        addBulletPoints(container,
            "头腔：形成明亮、高音区的声音",
            "胸腔：产生厚实、低音区的声音",
            "口腔：影响声音的清晰度和音色",
            "鼻腔：增加声音的金属感和亮度"
        )
        
        addSectionTitle(container, "2. 头腔共鸣练习")
        addParagraph(container, "头腔共鸣对于高音区尤为重要，以下是几种练习方法：")
        addBulletPoints(container,
            "嗯音练习：闭口发出嗯声，感受前额和鼻腔的震动",
            "呢音练习：发出尖细的呢声，将声音集中在面部前方",
            "哼鸣练习：轻柔哼唱旋律，感受头部震动",
            "面具区域意识：想象声音从眼睛和鼻子之间的区域发出"
        )
        
        addSectionTitle(container, "3. 胸腔共鸣开发")
        addParagraph(container, "胸腔共鸣赋予声音厚实的质感，尤其适用于中低音区：")
        addBulletPoints(container,
            "啊音练习：用放松的低沉声音发啊，感受胸腔振动",
            "哦音滑音：从低到高滑动哦音，感受共鸣点的变化",
            "手放在胸前，感受振动的位置和强度",
            "尝试在不同音高间切换，感受共鸣位置的变化"
        )
    }
    
    /**
     * Like the emotional builder, this one adds a closing paragraph after the third list. It has
     * no section title of its own.
     */
    private fun setRangeContent(container: LinearLayout) {
        addSectionTitle(container, "1. 理解声音的音域")
        addParagraph(container, "每个人的声音都有其自然音域，科学的训练可以帮助扩展这个范围。音域包括：")
        addBulletPoints(container,
            "低音区：需要良好的胸腔共鸣支持",
            "中音区：日常说话使用的舒适区域",
            "高音区：需要头腔共鸣和正确的技巧支持",
            "混声区：真假声交接的过渡区域"
        )
        
        addSectionTitle(container, "2. 扩展音域的科学方法")
        addParagraph(container, "扩展音域需要循序渐进，科学训练：")
        addBulletPoints(container,
            "从舒适音域开始，逐步向上下拓展",
            "使用五度音阶和琶音练习扩展音域",
            "练习混声技巧，实现声区间的平滑过渡",
            "掌握正确的气息支撑，为高音提供基础"
        )
        
        addSectionTitle(container, "3. 避免常见误区")
        addParagraph(container, "在扩展音域的过程中，请避免以下常见误区：")
        addBulletPoints(container,
            "过度用力追求高音，可能导致声带损伤",
            "忽视低音区的训练，导致音域不均衡",
            "不注重音质，单纯追求音高",
            "缺乏耐心，期望短期内取得显著成果"
        )
        
        // This paragraph has no section heading, so it reads as a closing note. The 16dp bottom
        // padding of the preceding bullet container plus its own 8dp top padding separates it from
        // the list.
        addParagraph(container, "记住，扩展音域是一个长期过程，需要持之以恒的练习和专业指导。")
    }
    
    private fun setDictionContent(container: LinearLayout) {
        addSectionTitle(container, "1. 清晰咬字的重要性")
        addParagraph(container, "在歌唱中，清晰的咬字能让歌词传达更加有效，情感表达更为到位。好的咬字技巧包括：")
        addBulletPoints(container,
            "准确发音：每个字的发音位置正确",
            "适当夸张：歌唱中的咬字需要比日常说话更加清晰",
            "保持自然：过度咬字会导致声音僵硬",
            "情感一致：咬字要与歌曲情感表达一致"
        )
        
        addSectionTitle(container, "2. 提高咬字清晰度的练习")
        addParagraph(container, "以下是几种提高咬字清晰度的有效练习方法：")
        addBulletPoints(container,
            "绕口令练习：每天练习不同的绕口令",
            "夸张阅读：刻意放大口型朗读文章",
            "镜子练习：观察口型变化，纠正不足",
            "录音回放：录制自己的歌唱，分析咬字问题"
        )
        
        addSectionTitle(container, "3. 不同语言的咬字技巧")
        addParagraph(container, "不同语言有不同的发音特点，需要特别注意：")
        addBulletPoints(container,
            "中文歌曲：注重字的声调变化与旋律的结合",
            "英文歌曲：关注辅音清晰度和元音延长",
            "意大利语：强调元音的圆润和辅音的弹性",
            "法语：注意鼻音和特殊音素的处理"
        )
    }
    
    private fun setEmotionalContent(container: LinearLayout) {
        addSectionTitle(container, "1. 歌曲情感表达的本质")
        addParagraph(container, "真正打动人心的演唱不仅仅是技术的展示，更是情感的传递。情感表达包括：")
        addBulletPoints(container,
            "理解歌词：深入分析歌词含义和创作背景",
            "情感代入：将自身经历与歌曲情感连接",
            "声音变化：通过音色、力度变化传递情感",
            "表情与肢体：配合声音的非语言表达"
        )
        
        addSectionTitle(container, "2. 增强情感表达的方法")
        addParagraph(container, "以下方法可以帮助增强演唱中的情感表达：")
        addBulletPoints(container,
            "创造情境：想象具体场景帮助情感投入",
            "分析歌曲结构：了解情感高潮和低谷",
            "练习不同情绪：尝试在同一首歌中表达不同情感",
            "录音分析：客观评估情感传递是否到位"
        )
        
        addSectionTitle(container, "3. 平衡技巧与情感")
        addParagraph(container, "优秀的演唱需要技巧与情感的平衡：")
        addBulletPoints(container,
            "技巧是基础：扎实的技巧为情感表达提供支持",
            "情感是灵魂：纯粹的技术展示难以打动听众",
            "真实胜于完美：真实的情感表达比技术完美更重要",
            "持续成长：随着生活阅历增加，情感表达会更加丰富"
        )
        
        addParagraph(container, "记住，最打动人的歌声是能够唤起听众共鸣的歌声，这需要歌手自身真实的情感投入。")
    }
    
    /**
     * This content is reached only when none of the keyword tests in setContentByTitle match.
     */
    private fun setDefaultContent(container: LinearLayout) {
        addSectionTitle(container, "1. 声乐训练的基础要素")
        addParagraph(container, "优秀的声乐训练建立在几个核心要素之上：")
        addBulletPoints(container,
            "正确的呼吸技巧：腹式呼吸是基础",
            "良好的姿势：保持挺拔但放松的姿态",
            "科学的发声方法：避免喉部紧张",
            "持续的练习：声乐能力需要日积月累"
        )
        
        addSectionTitle(container, "2. 日常练习建议")
        addParagraph(container, "以下是一些提升声乐水平的日常练习建议：")
        addBulletPoints(container,
            "每天坚持20-30分钟的基础发声练习",
            "录音回放，分析自己的声音特点",
            "多听优秀歌手的演唱，学习其技巧",
            "寻求专业指导，纠正不良习惯"
        )
        
        addSectionTitle(container, "3. 成为优秀歌手的关键")
        addParagraph(container, "成为优秀的歌手不仅需要天赋，更需要：")
        addBulletPoints(container,
            "持之以恒的练习态度",
            "对音乐的热爱和理解",
            "不断学习和接受新知识",
            "勇于表达自我和情感"
        )
    }
    
    // 辅助方法：添加各种类型的内容块
    private fun addSectionTitle(container: LinearLayout, title: String) {
        // Section titles are 18sp bold black, one step larger than the 16sp body text. They have
        // 16dp above and 8dp below, and no horizontal padding, so they line up with paragraphs.
        // The float textSize setter interprets the value as sp.
        val titleView = TextView(context).apply {
            text = title
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, android.R.color.black))
            setPadding(0, dpToPx(16), 0, dpToPx(8))
            // A null typeface with the BOLD style makes TextView use its default family in bold.
            setTypeface(null, android.graphics.Typeface.BOLD)
        }
        container.addView(titleView)
    }
    
    private fun addParagraph(container: LinearLayout, text: String) {
        // Paragraphs share the 16sp size and the dark grey app colour with the bullet items. Only
        // the padding differs: 8dp above and below here, 4dp for each bullet.
        val paraView = TextView(context).apply {
            this.text = text
            textSize = 16f
            setTextColor(ContextCompat.getColor(context, R.color.color_text_dark_grey))
            setPadding(0, dpToPx(8), 0, dpToPx(8))
        }
        container.addView(paraView)
    }
    
    /**
     * Bullets go into their own vertical LinearLayout, so the 16dp left padding indents the whole
     * list as one block. The 16dp bottom padding separates the list from whatever follows it. If
     * no points are passed, the empty inner container is still added and takes up 24dp of vertical
     * space.
     */
    private fun addBulletPoints(container: LinearLayout, vararg points: String) {
        val bulletContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16), dpToPx(8), 0, dpToPx(16))
        }
        
        for (point in points) {
            val bulletView = TextView(context).apply {
                // The bullet glyph is prepended to the text itself, not drawn separately. A point
                // that wraps onto a second line therefore continues under the glyph rather than
                // under the text.
                text = "• $point"
                textSize = 16f
                setTextColor(ContextCompat.getColor(context, R.color.color_text_dark_grey))
                setPadding(0, dpToPx(4), 0, dpToPx(4))
            }
            bulletContainer.addView(bulletView)
        }
        
        container.addView(bulletContainer)
    }
    
    /**
     * Scales a dp value by the display density and truncates toward zero. For example, 16dp at
     * density 2.75 gives 44px, and 4dp at density 2.625 gives 10.5, which truncates to 10, not 11.
     */
    private fun dpToPx(dp: Int): Int {
        // Density is read from the context's resources on every call rather than cached.
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }
}

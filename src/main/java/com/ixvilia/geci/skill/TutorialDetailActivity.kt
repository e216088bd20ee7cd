/*
 * Shows one tutorial that arrives through the launching Intent. onCreate makes the status bar
 * transparent, inflates the view binding and reads the "tutorial" extra into the tutorial field,
 * then calls setupToolbar and displayTutorialDetails in that order. Both helpers read that shared
 * field and the binding, so they rely on onCreate having set both first. When the extra is
 * missing, the screen keeps only a fallback toolbar title and a working back button. The long
 * description is picked by matching keywords in the title against a fixed list of written
 * paragraphs.
 */
package com.ixvilia.geci.skill

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.ixvilia.geci.databinding.ActivityTutorialDetailBinding
import java.text.NumberFormat
import java.util.Locale

class TutorialDetailActivity : AppCompatActivity() {
    
    /**
     * Assigned in onCreate before any helper runs; because it is lateinit, reading it before that
     * assignment throws.
     */
    private lateinit var binding: ActivityTutorialDetailBinding
    /**
     * Null when the Intent has no "tutorial" extra or holds an object of another type, because the
     * safe cast gives null instead of throwing.
     */
    private var tutorial: TutorialItem? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 设置沉浸式状态栏
        statusBarColor(ContextCompat.getColor(
            this, android.R.color.transparent))
        darkMode(true)
        // Inflation must come before setContentView and before the helpers below, since they reach
        // every view through binding.
        binding = ActivityTutorialDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 获取传递过来的教程数据
        tutorial = intent.getSerializableExtra("tutorial") as? TutorialItem
        
        // Runs after tutorial is read so the toolbar title can use it; calling it earlier would
        // always show the fallback title.
        setupToolbar()
        displayTutorialDetails()
    }
    
    /**
     * Hides the theme's action bar so the layout's own back icon and title view act as the
     * toolbar; the title falls back to a fixed string when tutorial is null.
     */
    private fun setupToolbar() {
        // 隐藏ActionBar，使用自定义的Toolbar
        supportActionBar?.hide()
        
        // 设置toolbar标题
        binding.tvToolbarTitle.text = tutorial?.title ?: "教程详情"
        
        // 设置返回按钮点击事件
        binding.ivBack.setOnClickListener {
            // Closing the activity returns to the screen that launched it; no result is set.
            finish()
        }
    }
    
    private fun displayTutorialDetails() {
        // With no tutorial this block is skipped, so the image, texts and counters keep whatever
        // the layout defines.
        tutorial?.let { tutorialItem ->
            // 加载图片
            Glide.with(this)
                .load(tutorialItem.imgUrl)
                .centerCrop()
                .into(binding.ivTutorialDetail)
            
            // 设置标题、分类和日期
            binding.tvTitleDetail.text = tutorialItem.title
            binding.tvCategoryDetail.text = tutorialItem.category
            // publishTime is shown exactly as stored, with no date parsing or formatting.
            binding.tvDateDetail.text = tutorialItem.publishTime
            
            // 设置详细描述
            binding.tvDescriptionDetail.text = getDetailedDescription(tutorialItem.title, tutorialItem.description)
            
            // 格式化数字
            val formatter = NumberFormat.getNumberInstance(Locale.getDefault())
            // The formatter groups digits by the device locale, so 12345 becomes "12,345" under an
            // English locale before the suffix is added.
            binding.tvViewsDetail.text = "${formatter.format(tutorialItem.viewCount)} 次观看"
            binding.tvLikesDetail.text = "${formatter.format(tutorialItem.likeCount)} 人喜欢"
        }
    }
    
    /**
     * 为不同的教程生成详细的描述内容
     */
    private fun getDetailedDescription(title: String, baseDescription: String): String {
        // Branches are tested top to bottom and the first keyword found in the title wins, so a
        // title holding two keywords gets the earlier branch. A title with none gets the generic
        // else text.
        return when {
            // These raw strings are never trimmed, so each result starts with a newline and keeps
            // the source indentation before baseDescription and between paragraphs.
            title.contains("音乐剪辑软件") -> """
                ${baseDescription}
                
                在数字音乐制作领域，选择合适的音乐剪辑软件是成功的第一步。本教程将全面介绍市场上主流的音乐剪辑软件，包括Ableton Live、FL Studio、Logic Pro X和Pro Tools等。我们将从用户界面、功能特点、操作流程和适用场景四个方面进行详细对比，帮助您根据自身需求选择最适合的工具。
                
                教程内容包括：软件安装与初始设置、界面布局与基本概念、音频轨道与MIDI轨道的创建与编辑、常用效果器的应用、混音基础知识、项目导出与分享等。通过本教程的学习，即使是零基础的音乐爱好者也能快速掌握音乐剪辑软件的基本操作，为音乐创作打下坚实基础。
                """
            
            title.contains("音频波形编辑") -> """
                ${baseDescription}
                
                音频波形编辑是音乐制作中不可或缺的技能，它能让您精确控制音频的每一个细节。本教程将深入讲解波形编辑的原理与实践技巧，包括采样率、位深度、波形类型等基本概念，以及削波、淡入淡出、噪音消除、音频修复等高级编辑技术。
                
                我们将使用专业的波形编辑软件进行实战演示，教您如何识别和处理常见的音频问题，如何精确剪切和拼接音频片段，如何应用包络和自动化参数调节等。通过掌握这些技巧，您将能够制作出更加清晰、平衡和专业的音频作品，提升您的音乐制作水平。
                """
            
            title.contains("和声处理") -> """
                ${baseDescription}
                
                和声处理是音乐制作中最具挑战性也最能体现艺术性的环节之一。本教程将从和声理论基础出发，详细讲解如何在现代音乐制作中应用和声处理技术，提升作品的音乐性和空间感。
                
                我们将介绍各类和声处理插件的工作原理与使用方法，包括和声器、和弦生成器、音高校正工具等。通过实例分析，您将学习如何为不同风格的音乐创作适合的和声层次，如何处理人声和弦乐器的和声关系，以及如何避免常见的和声处理错误。无论您是制作流行音乐、电子音乐还是影视配乐，本教程都将帮助您掌握专业级的和声处理技巧。
                """
            
            title.contains("动态处理") -> """
                ${baseDescription}
                
                动态处理是音频制作中控制音量变化的关键技术，对于创造专业级音频质量至关重要。本教程将深入探讨压缩器、限制器、扩展器和门限器等动态处理工具的工作原理和应用场景。
                
                您将学习如何设置阈值、比率、攻击时间和释放时间等参数，以达到理想的动态控制效果；如何使用并行压缩和多段压缩技术处理复杂的音频素材；如何通过动态处理塑造声音的特性和能量感；以及如何避免过度处理导致的音频质量下降。通过大量的实例演示和对比分析，本教程将帮助您掌握动态处理的艺术，使您的混音更加平衡、清晰和专业。
                """
            
            // This branch and the later MIDI editing branch each match only their own substring
            // with the space included; a title written without that space matches neither and
            // falls through.
            title.contains("MIDI 编排") -> """
                ${baseDescription}
                
                MIDI编排是现代音乐制作的核心技能，它让音乐人能够精确控制每个音符的表现力。本高级教程将带您深入MIDI编排的艺术，从基础的音符录入和编辑，到高级的表情控制和人性化处理。
                
                我们将详细讲解如何利用力度、滑音、颤音等MIDI数据创造更具表现力的演奏；如何通过控制器自动化实现动态变化；如何使用量化和人性化功能平衡精确性和自然感；以及如何通过MIDI编排模拟各种真实乐器的演奏技巧。此外，我们还将探讨不同音乐风格中MIDI编排的特点和技巧，帮助您创作出专业水准的MIDI作品。
                """
            
            title.contains("音效处理") -> """
                ${baseDescription}
                
                音效处理是音频制作中塑造声音特性和空间感的重要环节。本教程将全面介绍各类音效处理技术，包括均衡器、混响、延迟、相位器、镶边器、失真等效果器的工作原理和应用方法。
                
                您将学习如何使用均衡器雕刻频率，创造清晰的声音层次；如何通过混响和延迟构建三维声场；如何使用调制效果为声音增添动态和深度；以及如何通过失真和饱和效果增强声音的能量和特性。我们还将分享如何根据不同音乐风格和场景选择合适的音效处理策略，以及如何避免常见的音效处理错误。通过本教程，您将能够灵活运用各种音效处理技术，创造出富有创意和专业品质的音频作品。
                """
            
            title.contains("音乐节奏编辑") -> """
                ${baseDescription}
                
                节奏是音乐的骨架，掌握节奏编辑技巧对于创作有感染力的音乐至关重要。本教程将系统讲解音乐节奏的基本概念、类型和编辑方法，帮助您创造出富有动感和表现力的节奏模式。
                
                我们将介绍不同音乐风格的节奏特点和构成要素；讲解如何使用网格、量化和律动功能调整节奏的精确度和流动感；演示如何创建和编辑鼓组模式，包括编程技巧和采样处理；以及如何通过节奏变化创造音乐的起伏和高潮。此外，我们还将分享专业音乐人常用的节奏编辑技巧和工作流程，帮助您提升节奏编辑的效率和质量。无论您是制作电子舞曲、嘻哈音乐还是流行歌曲，本教程都将为您的节奏编辑能力带来质的飞跃。
                """
            
            title.contains("声音采样") -> """
                ${baseDescription}
                
                声音采样是现代音乐制作的基础技术，它让创作者能够捕捉和重塑真实世界的声音。本入门教程将带您了解声音采样的基本原理、工作流程和创意应用。
                
                我们将从采样的基本概念开始，包括采样率、位深度和声音特性的分析；讲解如何使用录音设备和软件采集高质量的声音素材；演示如何处理和编辑采样，包括剪切、清理、循环和格式转换；以及如何在音乐创作中有效地组织和使用采样库。我们还将介绍采样的法律和道德问题，帮助您在创作中合理使用采样素材。通过实际案例分析，您将了解不同音乐风格中采样的应用技巧，为您的音乐创作打开新的可能性。
                """
            
            title.contains("音效插件") -> """
                ${baseDescription}
                
                音效插件是现代音频制作的强大工具，能够极大地扩展创作者的声音处理能力。本指南将全面介绍常用音效插件的分类、功能和使用技巧，帮助您在音乐制作中充分发挥插件的潜力。
                
                我们将系统讲解各类音效插件的工作原理和参数设置，包括动态处理插件、均衡器插件、空间效果插件、调制效果插件、特殊效果插件等；分享如何选择适合特定任务的插件，以及如何组合使用多个插件创造复杂的声音效果；演示如何通过自动化控制插件参数，为音频增添动态变化；以及如何优化插件链和处理顺序，提高音频处理的效率和质量。此外，我们还将推荐一些业界认可的优质插件，并分析它们在不同音乐风格中的应用案例。
                """
            
            title.contains("自动化参数") -> """
                ${baseDescription}
                
                自动化参数调节是现代音乐制作中实现动态变化和精确控制的关键技术。本教程将详细讲解如何使用自动化功能控制音频和MIDI参数，为您的音乐作品增添生命力和表现力。
                
                我们将介绍自动化的基本概念和类型，包括音量自动化、声像自动化、效果器参数自动化和MIDI控制器自动化等；演示如何在不同的DAW软件中创建、编辑和管理自动化数据；分享如何通过自动化创造音乐的起伏变化、过渡效果和戏剧性瞬间；以及如何使用外部控制器录制实时自动化，增强表演的自然感和即兴性。通过大量的实例分析，您将学习到专业音乐制作人常用的自动化技巧和工作流程，显著提升您的编辑效率和作品质量。
                """
            
            title.contains("MIDI 编辑") -> """
                ${baseDescription}
                
                MIDI编辑是数字音乐制作的基础技能，它让音乐创作者能够精确控制和调整音乐的各个元素。本基础教程将系统讲解MIDI的概念、格式和编辑方法，帮助初学者快速掌握MIDI编辑技巧。
                
                我们将从MIDI的基本概念开始，包括MIDI通道、音符、力度和控制器等；详细演示如何在DAW软件中创建和编辑MIDI数据，包括音符录入、编辑、复制和移调等基本操作；讲解如何使用钢琴卷帘视图、列表视图和乐谱视图进行不同类型的MIDI编辑；以及如何通过量化、力度调整和控制器数据编辑改善MIDI演奏的质量和表现力。此外，我们还将介绍常见的MIDI编辑问题和解决方案，帮助您在音乐制作过程中更加高效地使用MIDI技术。
                """
            
            title.contains("音乐混音") -> """
                ${baseDescription}
                
                音乐混音是将多个音轨融合为和谐整体的艺术，是音乐制作中至关重要的环节。本基础知识教程将为初学者提供全面的混音入门指导，帮助您理解混音的原理和掌握基本技巧。
                
                我们将从混音的目标和原则开始，讲解如何建立清晰的混音思路和工作流程；详细介绍混音中的关键工具和技术，包括电平平衡、声像定位、均衡处理、动态处理和空间效果等；分析不同乐器和声部在混音中的处理方法和注意事项；以及如何通过参考曲目和监听环境优化您的混音决策。我们还将分享一些实用的混音技巧和常见问题的解决方案，帮助您避免新手常犯的错误。通过本教程的学习，您将能够创作出更加平衡、清晰和专业的音乐作品。
                """
            
            else -> """
                ${baseDescription}
                
                本教程将为您提供全面而深入的学习内容，帮助您掌握相关技能和知识。我们将从基础概念入手，逐步深入到高级应用和实战技巧，确保您能够系统地学习和理解所有关键内容。
                
                教程中包含大量实例演示和操作指导，每个知识点都配有详细的解释和实践练习，帮助您将理论知识转化为实际技能。我们还将分享行业专家的经验和见解，为您提供专业的指导和建议。
                
                通过本教程的学习，您将能够掌握相关领域的核心技能，提升您的专业水平，并能够将所学知识应用到实际项目中。无论您是初学者还是有一定基础的学习者，本教程都将为您提供有价值的学习资源和成长机会。
                """
        }
    }
}

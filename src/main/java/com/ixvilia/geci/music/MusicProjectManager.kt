/*
 * Keeps music projects in one in-memory list that all callers of this singleton share, lasting
 * only as long as the process. Path acts as the key when adding, while lookup and removal also
 * work by id.
 */
package com.ixvilia.geci.music

/**
 * 音乐项目管理器
 * 提供添加、获取、删除音乐项目的功能
 */
object MusicProjectManager {
    // 内存中存储的项目列表
    private val projects = mutableListOf<MusicProject>()

    /**
     * 添加一个音乐项目
     */
    fun addProject(project: MusicProject) {
        // 检查是否已存在相同path的项目
        val existingIndex = projects.indexOfFirst { it.path == project.path }
        // An entry with the same path is replaced in place and keeps its index.
        if (existingIndex >= 0) {
            // 如果存在，更新该项目
            projects[existingIndex] = project
        } else {
            // 如果不存在，添加新项目
            projects.add(project)
        }
    }

    /**
     * 获取所有音乐项目
     */
    fun getAllProjects(): List<MusicProject> {
        // Returns a new sorted copy with the most recently edited first, and the stored order is
        // unchanged.
        return projects.sortedByDescending { it.lastEditDate }
    }

    /**
     * 通过ID获取项目
     */
    fun getProjectById(id: String): MusicProject? {
        return projects.find { it.id == id }
    }

    /**
     * 通过路径获取项目
     */
    fun getProjectByPath(path: String): MusicProject? {
        return projects.find { it.path == path }
    }

    /**
     * 删除项目
     */
    fun removeProject(id: String) {
        // Every entry with this id is removed, and an unknown id does nothing.
        projects.removeIf { it.id == id }
    }

    /**
     * 清空所有项目
     */
    fun clear() {
        projects.clear()
    }
    
    /**
     * 判断是否有项目
     */
    fun hasProjects(): Boolean {
        return projects.isNotEmpty()
    }
}

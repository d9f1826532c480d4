package com.edu.card.map.config;

/**
 * 地图相关的地址链接定义
 */
public interface CardMapSource {

    /**
     * 终端新增
     */
    String addEntityUrl();

    /**
     * 终端修改
     */
    String updateEntityUrl();

    /**
     * 终端删除
     */
    String deleteEntityUrl();

    /**
     * 终端查询
     */
    String listEntityUrl();

    /**
     * 上传轨迹
     */
    String addPointUrl();

    /**
     * 批量上传轨迹
     */
    String addPointsUrl();

    /**
     * 轨迹分析
     */
    String analysePointUrl();
}

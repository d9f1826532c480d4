/*
 * Holds the fixed HTTP endpoints of the v3 tracking API: entity add, update, delete and list,
 * single and batch track point upload, and stay-point analysis. Each method returns a hard-coded
 * address, so a different provider needs another CardMapSource implementation.
 */
package com.edu.card.map.config;

/**
 * Any new constant must have its own body overriding all seven CardMapSource methods, because the
 * enum itself implements none of them and would not compile otherwise.
 */
public enum  CardMapDefaultSource implements CardMapSource{

    /**
     * 百度鹰眼轨迹
     */
    百度鹰眼轨迹V3() {
        @Override
        public String addEntityUrl() {
            return "http://yingyan.baidu.com/api/v3/entity/add";
        }

        @Override
        public String updateEntityUrl() {
            return "http://yingyan.baidu.com/api/v3/entity/update";
        }

        @Override
        public String deleteEntityUrl() {
            return "http://yingyan.baidu.com/api/v3/entity/delete";
        }

        @Override
        public String listEntityUrl() {
            return "http://yingyan.baidu.com/api/v3/entity/list";
        }

        @Override
        public String addPointUrl() {
            return "http://yingyan.baidu.com/api/v3/track/addpoint";
        }

        @Override
        public String addPointsUrl() {
            return "http://yingyan.baidu.com/api/v3/track/addpoints";
        }

        @Override
        public String analysePointUrl() {
            return "http://yingyan.baidu.com/api/v3/analysis/staypoint";
        }
    }
}

/*
 * Serializable result that adds a stay-point count and a list of stay points to the fields
 * inherited from CardMapBaseVo.
 */
package com.edu.card.map.model.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CardMapPointAnalyseVo extends CardMapBaseVo implements Serializable {
    private static final long serialVersionUID = -5510947701232083576L;
    private Integer staypoint_num;
    private List<CardMapStayPointVo> stay_points;

}

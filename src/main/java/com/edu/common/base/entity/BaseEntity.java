/*
 * Base class for database entities, giving each a Long id that MyBatis-Plus treats as the table
 * key, with values generated by the database.
 */
package com.edu.common.base.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import lombok.Data;

/**
 * 实体基类, 自增主键
 */
@Data
public class BaseEntity implements Serializable {

    @TableId(type = IdType.AUTO)
    private Long id;
}

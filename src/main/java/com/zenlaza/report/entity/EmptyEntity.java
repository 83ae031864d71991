package com.zenlaza.report.entity;

import java.io.Serializable;

/**
 * 置空类
 */
public class EmptyEntity implements Serializable {
}

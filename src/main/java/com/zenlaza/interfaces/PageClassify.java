package com.zenlaza.interfaces;

import com.zenlaza.entity.ProgramClassify;

/**
 * 描    述：获取各个页面对应的栏目对象
 * <p/>
 */
public interface PageClassify {
    /**
     * 当前页对应的栏目
     *
     * @return
     */
    ProgramClassify getProgramClassify();
}

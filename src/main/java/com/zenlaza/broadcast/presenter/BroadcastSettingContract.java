/*
 * Declares the two sides of the broadcast settings screen: the presenter loads the project list,
 * and the view receives projects and their category lists for display.
 */
package com.zenlaza.broadcast.presenter;

import com.zenlaza.entity.ProgramClassify;

import java.util.List;

public class BroadcastSettingContract {

    public interface View {
        /**
         * 显示项目
         * @param projectList 项目列表
         */
        void showProjectView(List<ProgramClassify> projectList);

        /**
         * 显示项目分类
         * @param categoryList 分类列表
         */
        void showProjectCategoryView(List<ProgramClassify.SubClassify> categoryList);

    }

    public interface Presenter {
        /**
         * 获取初始化数据
         */
        void getProject();

    }
}

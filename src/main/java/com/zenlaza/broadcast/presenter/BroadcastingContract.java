/*
 * Declares the two sides of the live broadcasting setup. The presenter fetches categories, channel
 * details and push address data, and uploads a cover image. Each request ends in a matching show
 * call on the view, with loading shown around the upload.
 */
package com.zenlaza.broadcast.presenter;

import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.ProgramClassify;

import java.util.List;

public class BroadcastingContract {

    public interface View {
        void showLoading();
        void hideLoading();
        void showProjectView(List<ProgramClassify> projectList);
        void showProjectCategoryView(List<ProgramClassify.SubClassify> categoryList);
        void showChannelInfo(LiveChannelInfo info);
        void showChannelFail();
        void showUserInfo(String u_id, String rtmpUrl);
        void showUploadCoverImageSuccess(String imageUrl);
        void showUploadCoverImageFail();
    }

    public interface Presenter {
        void getProject();
        void getChannelInfo();
        void getUserInfo();
        void uploadCoverImageUrl(String filePath);
    }
}

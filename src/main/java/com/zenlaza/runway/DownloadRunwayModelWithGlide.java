/*
 * Fetches runway style configs from the server, keeps them in a static list and answers lookups by
 * id with either a server model or a built-in default. DownloadRunwayModel sends the request. Each
 * returned entry becomes a RunwayModel, is written as JSON to shared preferences, has its three
 * image URLs handed to downloadImg on a pool of five threads, and is then appended to modelList.
 * getRunwayModelById reads that list, so it sees server models only after a response has arrived;
 * until then it returns the default for the type.
 */
package com.zenlaza.runway;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenlaza.R;
import com.zenlaza.entity.RunWayConfigEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class DownloadRunwayModelWithGlide {
    /**
     * Created lazily by getInstance with double-checked locking; volatile keeps another thread
     * from seeing a half-built instance.
     */
    private volatile static DownloadRunwayModelWithGlide singleton=null;
    private static final int threadpoolsize=5;
    private ScheduledExecutorService threadPoolExecutor;
    /**
     * Static and only ever appended to, so each successful DownloadRunwayModel call adds its
     * entries again, and repeated calls can leave several models with the same id.
     */
    private static  ArrayList<RunwayModel> modelList=new ArrayList<>();

    private DownloadRunwayModelWithGlide(){
        threadPoolExecutor= Executors.newScheduledThreadPool(threadpoolsize);
    }


    public static  DownloadRunwayModelWithGlide getInstance(){

        if(singleton == null){
            synchronized (RunwayStarter.class){
                if(singleton ==  null){
                    singleton =new DownloadRunwayModelWithGlide();
                }
            }
        }
        return singleton;
    }

    /**
     * Runs on the pool so the blocking get() stays off the caller's thread. The file is fetched
     * through Glide at 100 by 100 and its path logged; interruption or a failed fetch is only
     * printed.
     */
    public void downloadImg(String url){
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(GlobalConfig.instance().getApplicationContext())
                            .load(url)
                            .downloadOnly(100, 100)
                            .get();
                    LogUtils.d("downloadtest---execute= "+file.getAbsolutePath());

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void DownloadRunwayModel(){
        Observable<RunWayConfigEntity> map = RetrofitHttpManager.getInstance().httpInterface.getRunwayModel();

        RetrofitHttpManager.getInstance().toSubscribe(map, new DisposableObserver<RunWayConfigEntity>() {
            @Override
            public void onNext(RunWayConfigEntity entity) {
                // Code 0 marks a usable response; any other code, or a null or empty list, leaves
                // modelList untouched.
                if (entity.getCode() == 0) {
                    if(entity.getData()!=null){
                        List<RunWayConfigEntity.DataDTO> data=entity.getData();
                        if(data!=null&&!data.isEmpty()){
                            for(RunWayConfigEntity.DataDTO adata:data){
                                RunwayModel runwayModel = RunwayModel.fromData(adata);
                                // Saving and prefetching happen before the model joins the list,
                                // so by the time a lookup can find it, its downloads have at least
                                // been queued.
                                executeSavingAndCheckUp(runwayModel);
                                modelList.add(runwayModel);
                            }
                        }
                    }
                }
            }

            // Errors are dropped without retry; modelList keeps what it held, so lookups fall back
            // to defaults if it was empty.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Stores the model under its id in the runway_model_data preferences, so a later save with the
     * same id replaces the earlier JSON. It then queues head, center and tail downloads.
     */
    private void executeSavingAndCheckUp(RunwayModel runwayModel) {
        String key=runwayModel.get_id();
        String savingHead=runwayModel.getHeadStyleUrl();
        String savingMid=runwayModel.getCenterStyleUrl();
        String savingEnd=runwayModel.getTailStyleUrl();
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "runway_model_data",key,JSON.toJSONString(runwayModel));
        downloadImg(savingHead);
        downloadImg(savingMid);
        downloadImg(savingEnd);
    }

    /**
     * premeval is both placeholder and error image, and a null view makes the call do nothing.
     */
    public static void loadCacheImg(ImageView imageView, String url, int premeval) {
        if(imageView == null){
            return;
        }
        try {
            Glide.with(imageView.getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(premeval).error(premeval).into(imageView);

            LogUtils.d("downloadtest---load cache file --- >---execute");
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * target supplies only the null check and the Context; the image itself goes to simpleTarget.
     */
    public static void loadCacheImgInTarget(TextView target, String url, int premeval,SimpleTarget simpleTarget) {
        if(target==null){
            return;
        }
        try {
            Glide.with(target.getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(premeval).error(premeval).into(simpleTarget);

            LogUtils.d("downloadtest---load cache file --- >---execute");
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Default for prop runways: yellow head, middle and tail drawables, a roll time of 10 and no
     * second roll.
     */
    public RunwayModel getDefaultSuperRunwayMode() {
        RunwayModel model=new RunwayModel();
        model.setDefault(true);
        model.setRollTime(10);
        model.setCycleRoll(false);
        model.setHeadResourceId(R.drawable.yellow_head);
        model.setMidRescourceId(R.drawable.yellow_mid);
        model.setEndResourceId(R.drawable.yellow_end);
        return model;
    }

    public RunwayModel getDefaultGlobalRunwayModel() {
        RunwayModel model=new RunwayModel();
        model.setDefault(true);
        model.setRollTime(10);
        model.setCycleRoll(false);
        model.setHeadResourceId(R.drawable.silver_head);
        model.setMidRescourceId(R.drawable.silver_mid);
        model.setEndResourceId(R.drawable.silver_end);
        return model;
    }

    /**
     * The room default sets only head and middle drawables and leaves endResourceId at 0, in line
     * with the room rule in getRunwayModelById that needs no tail.
     */
    public RunwayModel getDefaultRoomRunwayModel() {
        RunwayModel model=new RunwayModel();
        model.setRollTime(10);
        model.setDefault(true);
        model.setCycleRoll(false);
        model.setHeadResourceId(R.drawable.avatar_default);
        model.setMidRescourceId(R.drawable.track_bg_room_default_bg);
        return model;
    }

    public RunwayModel getDefaultVipRoomRunwayModel() {
        RunwayModel model=new RunwayModel();
        model.setRollTime(10);
        model.setDefault(true);
        model.setCycleRoll(false);
        model.setHeadResourceId(R.drawable.silver_head);
        model.setMidRescourceId(R.drawable.silver_mid);
        model.setEndResourceId(R.drawable.silver_end);
        return model;
    }

    /**
     * An empty list yields the type's default. Otherwise every entry is scanned, and a matching id
     * yields that model if it has the URLs its type needs (head and center for room; head, center
     * and tail for the rest), else the type's default. The loop doesn't stop at a match, so with
     * duplicate ids the last one decides, and when no id matches the result is null.
     */
    public RunwayModel getRunwayModelById(String runwayModelId,String type){
        RunwayModel runwayModel=null;
        if(modelList == null||modelList.size() <=0){
            runwayModel =GetRunwayDefaultModel(type);
        }else{
            for(int i=0,length=modelList.size();i < length;i++){
                RunwayModel model=modelList.get(i);
                if(StringUtil.isEquals(model.get_id(),runwayModelId) ){
                    if(StringUtil.isEquals(type,RunwayModel.RUNWAY_TYPE_ROOM)){
                        if(StringUtil.isNotEmpty(model.getHeadStyleUrl()) && StringUtil.isNotEmpty(model.getCenterStyleUrl())){
                            runwayModel=model;
                        }else{
                            runwayModel =GetRunwayDefaultModel(type);
                        }
                    }else{
                        if(StringUtil.isNotEmpty(model.getHeadStyleUrl())&&
                                StringUtil.isNotEmpty(model.getCenterStyleUrl())&&
                                StringUtil.isNotEmpty(model.getTailStyleUrl())){
                            runwayModel=model;
                        }else{
                            runwayModel =GetRunwayDefaultModel(type);
                        }
                    }
                }
            }
        }
        return runwayModel;
    }

    /**
     * Maps the four type constants to their default builders; any other type gives null.
     */
    private RunwayModel GetRunwayDefaultModel(String type) {
        RunwayModel defaultmodel=null;
        if(StringUtil.isEquals(type,RunwayModel.RUNWAY_TYPE_ROOM)){
            defaultmodel =getDefaultRoomRunwayModel();
        }else if(StringUtil.isEquals(type,RunwayModel.RUNWAY_TYPE_GLOBAL)){
            defaultmodel=getDefaultGlobalRunwayModel();
        }else if(StringUtil.isEquals(type,RunwayModel.RUNWAY_TYPE_VIPROOM)){
            defaultmodel =getDefaultVipRoomRunwayModel();
        }else if(StringUtil.isEquals(type,RunwayModel.RUNWAY_TYPE_PROP)){
            defaultmodel=getDefaultSuperRunwayMode();
        }
        return defaultmodel;
    }
}

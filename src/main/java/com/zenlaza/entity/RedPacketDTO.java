/*
 * Data holder for one red packet, passed between Android components as a Parcelable. It carries
 * the amounts and counts sent, taxed, received and remaining, the status, two countdowns, start
 * and end times both as strings and as milliseconds, and limit settings. writeToParcel, the Parcel
 * constructor and readFromParcel must use one field order, which follows the write sequence and
 * not the declaration order; for example, countDown and openCountDown are written after figUrl
 * although they are declared much earlier.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketDTO implements Parcelable {
    // id
    private int id;
    // name
    private String name;

    /**
     * 房间号
     */
    private String roomId;
    //平台统一id
    private String fyId;

    // uid
    private String uid;
    // uname
    private String uname;
    /**
     * 一般红包 1
     * 拼手气红包 2
     */
    private int type;
    //money
    private double money;
    // 发送金额
    private int sendMoney;
    // 发送税点
    private int taxMoney;
    // 发送数量
    private int num;
    // 领取数量
    private int gainNum;
    // 已领取总额
    private int gainMoney;
    // 剩余金额
    private int surplusMoney;
    // 剩余数量
    private int surplusNum;
    // 状态: 1,未接收完 2,已接收完,3该红包过期
    private int status;
    //经过多久可以开
    private long openCountDown;
    /**
     * False for a new object; across a Parcel it travels as one byte, 1 for true and 0 for false.
     */
    private boolean openResult = false;

    /**
     * 经过多久过期
     */
    private long countDown;
    // 1-读取系统默认
    private int source;
    // 参数限制id
    private int limitParameterId;
    // 限制描述
    private String limitName;


    /**
     * 后台返回的时间戳
     */
    private String startTime;
    /**
     * 时间戳转换为毫秒
     */
    private long startTimeMillis;
    /**
     * Pairs with endTimeMillis just as startTime pairs with startTimeMillis; nothing in this class
     * converts the string into milliseconds, so setting one leaves the other unchanged.
     */
    private String endTime;
    /**
     * 时间戳转换为毫秒
     */
    private long endTimeMillis;
    /**
     * 过期时间
     */
    private String sendDate;

    // 描述
    private String description;
    //创建时间
    private String createTime;
    //更新时间
    private String updateTime;
    //红包图片
    private String figUrl;

    /**
     * Declared last and written second to last, just before openResult, in all three Parcel
     * methods.
     */
    private String limitParameter;

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public RedPacketDTO() {
    }

    /**
     * Reads 32 values in exactly the order writeToParcel wrote them; a Parcel has no field names,
     * so one misplaced read shifts every later field, and reading source before status, for
     * example, would swap their values.
     */
    protected RedPacketDTO(Parcel in) {
        id = in.readInt();
        name = in.readString();
        roomId = in.readString();
        fyId = in.readString();
        uid = in.readString();
        uname = in.readString();
        type = in.readInt();
        money = in.readDouble();
        sendMoney = in.readInt();
        taxMoney = in.readInt();
        num = in.readInt();
        gainNum = in.readInt();
        gainMoney = in.readInt();
        surplusMoney = in.readInt();
        surplusNum = in.readInt();
        status = in.readInt();
        source = in.readInt();
        limitParameterId = in.readInt();
        limitName = in.readString();
        startTime = in.readString();
        startTimeMillis = in.readLong();
        endTime = in.readString();
        endTimeMillis = in.readLong();
        sendDate = in.readString();
        description = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        figUrl = in.readString();
        countDown = in.readLong();
        openCountDown = in.readLong();
        limitParameter = in.readString();
        openResult = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild red packets from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<RedPacketDTO> CREATOR = new Creator<RedPacketDTO>() {
        @Override
        public RedPacketDTO createFromParcel(Parcel in) {
            return new RedPacketDTO(in);
        }

        @Override
        public RedPacketDTO[] newArray(int size) {
            return new RedPacketDTO[size];
        }
    };

    public boolean isOpenResult() {
        return openResult;
    }

    public void setOpenResult(boolean openResult) {
        this.openResult = openResult;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getLimitParameter() {
        return limitParameter;
    }

    public void setLimitParameter(String limitParameter) {
        this.limitParameter = limitParameter;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getFyId() {
        return fyId;
    }

    public void setFyId(String fyId) {
        this.fyId = fyId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendMoney() {
        return sendMoney;
    }

    public void setSendMoney(int sendMoney) {
        this.sendMoney = sendMoney;
    }

    public int getTaxMoney() {
        return taxMoney;
    }

    public void setTaxMoney(int taxMoney) {
        this.taxMoney = taxMoney;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGainNum() {
        return gainNum;
    }

    public void setGainNum(int gainNum) {
        this.gainNum = gainNum;
    }

    public int getGainMoney() {
        return gainMoney;
    }

    public void setGainMoney(int gainMoney) {
        this.gainMoney = gainMoney;
    }

    public int getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(int surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getLimitParameterId() {
        return limitParameterId;
    }

    public void setLimitParameterId(int limitParameterId) {
        this.limitParameterId = limitParameterId;
    }

    public String getLimitName() {
        return limitName;
    }

    public void setLimitName(String limitName) {
        this.limitName = limitName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFigUrl() {
        return figUrl;
    }

    public void setFigUrl(String figUrl) {
        this.figUrl = figUrl;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public long getOpenCountDown() {
        return openCountDown;
    }

    public void setOpenCountDown(long openCountDown) {
        this.openCountDown = openCountDown;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Returns 0, meaning the Parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order, ending with openResult as a byte; flags is not used. A
     * new field must go in at the same position here, in the Parcel constructor and in
     * readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(roomId);
        dest.writeString(fyId);
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeInt(type);
        // money is the only double in the stream; reading it with anything but readDouble would
        // throw off every value after it.
        dest.writeDouble(money);
        dest.writeInt(sendMoney);
        dest.writeInt(taxMoney);
        dest.writeInt(num);
        dest.writeInt(gainNum);
        dest.writeInt(gainMoney);
        dest.writeInt(surplusMoney);
        dest.writeInt(surplusNum);
        dest.writeInt(status);
        dest.writeInt(source);
        dest.writeInt(limitParameterId);
        dest.writeString(limitName);
        dest.writeString(startTime);
        dest.writeLong(startTimeMillis);
        dest.writeString(endTime);
        dest.writeLong(endTimeMillis);
        dest.writeString(sendDate);
        dest.writeString(description);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(figUrl);
        // countDown and openCountDown come after figUrl here, and both readers follow this same
        // position.
        dest.writeLong(countDown);
        dest.writeLong(openCountDown);
        dest.writeString(limitParameter);
        // Booleans travel as a byte; both readers treat any non-zero byte as true.
        dest.writeByte((byte) (openResult ? 1 : 0));
    }

    /**
     * Repeats the 32 reads of the Parcel constructor, so an existing object can be overwritten in
     * place with the same layout.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        name = source.readString();
        roomId = source.readString();
        fyId = source.readString();
        uid = source.readString();
        uname = source.readString();
        type = source.readInt();
        money = source.readDouble();
        sendMoney = source.readInt();
        taxMoney = source.readInt();
        num = source.readInt();
        gainNum = source.readInt();
        gainMoney = source.readInt();
        surplusMoney = source.readInt();
        surplusNum = source.readInt();
        status = source.readInt();
        // The Parcel parameter named source hides the int field of the same name, so this.source
        // is needed; without it the line would try to assign an int to the Parcel and would not
        // compile.
        this.source = source.readInt();
        limitParameterId = source.readInt();
        limitName = source.readString();
        startTime = source.readString();
        startTimeMillis = source.readLong();
        endTime = source.readString();
        endTimeMillis = source.readLong();
        sendDate = source.readString();
        description = source.readString();
        createTime = source.readString();
        updateTime = source.readString();
        figUrl = source.readString();
        countDown = source.readLong();
        openCountDown = source.readLong();
        limitParameter = source.readString();
        openResult = source.readByte() != 0;
    }

}

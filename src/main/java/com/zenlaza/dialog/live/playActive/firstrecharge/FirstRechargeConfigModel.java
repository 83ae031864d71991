/*
 * Serializable record for one gift entry; the recharge screens here read only its name and pic.
 */
package com.zenlaza.dialog.live.playActive.firstrecharge;

import java.io.Serializable;

public class FirstRechargeConfigModel implements Serializable {

    public String key;
    public String _id;
    public String type;
    public int order;
    public String name;
    public String pic;
}

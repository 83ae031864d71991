/*
 * Callbacks for socket connection events and incoming messages; each one defaults to doing
 * nothing.
 */
package com.zenlaza.danmaku;

public interface IReceiveMessage {

    default void onConnectSuccess(){
        
    }

    default void onConnectFailed(){

    }

    default void onClose(){

    }

    default void onMessage(String msg){

    }
}

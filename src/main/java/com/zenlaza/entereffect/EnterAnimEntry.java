/*
 * Holds one string id that starts as an empty string and can be replaced through the one-argument
 * constructor or set_id.
 */
package com.zenlaza.entereffect;

public class EnterAnimEntry {
    private String _id = "";

    public EnterAnimEntry(){

    }

    public EnterAnimEntry(String _id){
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}

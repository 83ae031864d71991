/*
 * Tells whether a version code string is a larger integer than the current code, returning false
 * for empty or non-integer input.
 */
package com.zenlaza.utils;

public class VersionComparer {
    public static boolean compareVersionCode(int currentVersionCode,String newVersionCode){
        if(StringUtil.isEmpty(newVersionCode)){
            return false;
        }
        try {
            // For example, "12" against 11 gives true, while "1.2" throws NumberFormatException,
            // which is caught, so the result is false.
            int nVersionCode=Integer.valueOf(newVersionCode);
            if(nVersionCode>currentVersionCode){
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }

}

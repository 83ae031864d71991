/*
 * Base for runway items, requiring a weight and a source accessor.
 */
package com.zenlaza.runway;

public abstract class abstractRunwayData  {


    public abstract int getWeight();
    public abstract Object getScource();
}

/*
 * Base for runway styles, requiring each to expose an identifier as Object.
 */
package com.zenlaza.runway;

public abstract class AbstractRunwayModel {

    public abstract Object getUrunwayId();
}

package com.zenlaza.entity;

import java.io.Serializable;

/**
 * Theme of the discover tab icon inside MainTabImgEntity; Serializable because its holder is. No
 * caller reads its fields.
 */
public class DiscoverIconThemeEntity implements Serializable {
}

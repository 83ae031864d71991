/*
 * Declares an empty class with no fields or methods.
 */
package com.zenlaza.service;

public class GeTuiPushService {
}

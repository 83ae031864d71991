/*
 * Subclasses FileProvider without adding or overriding any behavior.
 */
package com.zenlaza.privider;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}

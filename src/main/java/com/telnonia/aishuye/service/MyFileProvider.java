/*
 * Declares a FileProvider subclass, whose content URIs expose downloaded files to other apps.
 */
package com.telnonia.aishuye.service;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}

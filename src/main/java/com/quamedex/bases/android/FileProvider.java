package com.quamedex.bases.android;

/**
 * The library's own FileProvider class, so the manifest can declare it apart from other libraries' providers.
 */
public class FileProvider extends androidx.core.content.FileProvider {
}

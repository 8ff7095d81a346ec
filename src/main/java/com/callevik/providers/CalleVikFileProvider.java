/*
 * Subclasses AndroidX FileProvider without adding behaviour, giving the app its own provider
 * class.
 */
package com.callevik.providers;

import androidx.core.content.FileProvider;

public class CalleVikFileProvider extends FileProvider {
}

/*
 * Qualifier that marks the Google Drive bindings for user manager, file manager and repository.
 */
package com.callevik.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GoogleDrive

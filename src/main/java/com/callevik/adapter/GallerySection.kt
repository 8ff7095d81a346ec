/*
 * Pairs a section title with the files shown under it.
 */
package com.callevik.adapter

import com.callevik.model.assets.CommonFile

data class GallerySection(val sectionTitle: String, val items: List<CommonFile>)

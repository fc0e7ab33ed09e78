package image

/**
 * Glide under the name App uses for it.
 */
typealias ImageHelper = com.bumptech.glide.Glide

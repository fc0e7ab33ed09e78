package image

/**
 * Glide under the name the list rows and the mini player load covers with.
 */
typealias ImageLoader = com.bumptech.glide.Glide

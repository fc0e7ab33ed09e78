/*
 * Glide model loader that turns a Uri into an InputStream by handing it to UriDataFetcher. The
 * nested factory, registered by APlayerGlideModule, creates a new loader on each build call.
 */
package cn.mellator.dofunmusic.glide

import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import fetcher.UriDataFetcher
import java.io.InputStream

/**
 * 自定义加载器。用于根据 URI 加载图片的二进制流。
 *
 */
class UriModelLoader : ModelLoader<Uri, InputStream> {

  /**
   * Width, height and options are ignored. The key wraps the Uri itself, so equal Uris share
   * Glide's cache entries.
   */
  override fun buildLoadData(
    model: Uri,
    width: Int,
    height: Int,
    options: Options
  ): ModelLoader.LoadData<InputStream>? {
    // 构造一个 LoadData
    return ModelLoader.LoadData(
      // 注册 Key 标识一个唯一的 URI
      ObjectKey(model),
      // 注册数据源，根据 URI 来获取图片数据
      UriDataFetcher(model)
    )
  }

  /**
   * Accepts every Uri whatever its scheme, so Glide may pick this loader for any Uri model.
   */
  override fun handles(uri: Uri): Boolean {
    return true
  }

  /**
   * 自定义加载器工厂类。用于生成自定义的加载器。
   *
   */
  class UriModelLoaderFactory : ModelLoaderFactory<Uri, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
      return UriModelLoader()
    }

    override fun teardown() {
      // 无需释放资源
    }
  }
}

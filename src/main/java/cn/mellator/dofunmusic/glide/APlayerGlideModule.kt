/*
 * Glide's app-wide module, found through @GlideModule, with two hooks Glide calls while building
 * its instance. registerComponents gives the registry a factory that maps Uri models to
 * InputStream data, so image requests for a Uri go through UriModelLoader. applyOptions gives the
 * builder one custom-built executor.
 */
package cn.mellator.dofunmusic.glide

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

/**
 * Glide 模块。
 *
 */
@GlideModule
class APlayerGlideModule : AppGlideModule() {
  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    // 注册自定义类型的加载器
    // 这里注册的加载器将作用于整个模块，所有用到内置提供的图片加载逻辑都能使用此处所添加的加载器
    registry.a(Uri::class.java, InputStream::class.java, UriModelLoader.UriModelLoaderFactory())
  }

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    // Runs the base class's option handling before this module sets its own executor on the
    // builder.
    super.applyOptions(context, builder)
    builder.b(
      // 自定义执行器：单线程，空闲线程 10 秒后超时
      GlideExecutor.f().setName("custom-disk-cache")
        .setThreadCount(1).setThreadTimeoutMillis(10000L)
        .setUncaughtThrowableStrategy(GlideExecutor.UncaughtThrowableStrategy.a).build()
    )
  }
}

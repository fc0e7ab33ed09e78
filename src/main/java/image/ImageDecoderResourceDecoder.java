/*
 * Adapts ImageDecoder to the ResourceDecoder interface. b accepts every source. a reads the decode
 * options, then asks the subclass's decodeBitmap to decode with a header listener. Once the
 * image's size and color space are known, that listener sets the allocator, memory policy,
 * partial-image handling, target size and target color space. Subclasses own the actual decode and
 * the wrapping of its result in s_2.
 */
package image;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.k_2;
import com.bumptech.glide.load.resource.bitmap.p_2;

import java.io.IOException;

import load.Options;
import load.ResourceDecoder;

@RequiresApi
public abstract class ImageDecoderResourceDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {

    /**
     * Obtained once per decoder instance from p_2.b(). Only the header listener reads it, to
     * choose the allocator.
     */
    final p_2 bitmapPool = p_2.b();

    /**
     * Accepts every source whatever the options hold, so this decoder never turns an
     * ImageDecoder.Source away here.
     */
    @Override
    public final boolean b(@NonNull ImageDecoder.Source source, @NonNull Options options) {
        return true;
    }

    /**
     * The four options are read before decoding so the listener captures them as final locals.
     * decodeBitmap must pass that listener to ImageDecoder, or none of the sizing and color
     * settings take effect.
     */
    @Nullable
    @Override
    public final s_2<T> a(@NonNull ImageDecoder.Source source, int width, int height,
                          @NonNull Options options) throws IOException {
        final DecodeFormat decodeFormat = options.c(k_2.f);
        final DownsampleStrategy downsampleStrategy = options.c(DownsampleStrategy.f);
        // A missing option counts as false; the null check keeps a null Boolean from being
        // unboxed.
        final boolean isHardwareConfigSafe =
                options.c(k_2.i) != null && options.c(k_2.i);
        final PreferredColorSpace preferredColorSpace = options.c(k_2.g);

        return decodeBitmap(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            @SuppressLint("Override")
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info,
                                        ImageDecoder.Source source) {
                // Display P3 is used only when it was requested and the source reports a known,
                // wide-gamut color space; every other case falls back to sRGB below.
                boolean isP3Eligible =
                        preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                && info.getColorSpace() != null
                                && info.getColorSpace().isWideGamut();

                // The result of bitmapPool.e for the requested size and hardware flag picks the
                // allocator: true gives hardware memory, false software.
                if (bitmapPool.e(width, height, isHardwareConfigSafe, false)) {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }

                // Use the low-RAM memory policy only when RGB_565 was requested.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }

                // Returning false makes ImageDecoder throw the DecodeException for truncated or
                // broken input instead of handing back a partial image.
                decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    @Override
                    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
                        return false;
                    }
                });

                Size size = info.getSize();

                // Integer.MIN_VALUE on either axis means keep the source size on that axis.
                int targetWidth =
                        width == Integer.MIN_VALUE ? size.getWidth() : width;
                int targetHeight =
                        height == Integer.MIN_VALUE
                                ? size.getHeight()
                                : height;

                float scaleFactor =
                        downsampleStrategy.b(
                                size.getWidth(), size.getHeight(), targetWidth, targetHeight);

                // Both sides use the same factor, so aspect ratio holds; for example, 4000x3000
                // with a factor of 0.25 rounds to 1000x750 for setTargetSize.
                int resizeWidth = Math.round(size.getWidth() * scaleFactor);
                int resizeHeight = Math.round(size.getHeight() * scaleFactor);

                if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                    Log.v("ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "]"
                            + " to [" + resizeWidth + "x" + resizeHeight + "]"
                            + " scaleFactor: " + scaleFactor);
                }

                decoder.setTargetSize(resizeWidth, resizeHeight);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ColorSpace colorSpace =
                            ColorSpace.get(
                                    isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB);
                    decoder.setTargetColorSpace(colorSpace);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }

    protected abstract s_2<T> decodeBitmap(ImageDecoder.Source source,
                                           int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException;
}

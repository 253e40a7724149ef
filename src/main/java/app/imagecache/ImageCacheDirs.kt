/*
 * Builds the path of the "image_cache" directory under a given parent. It first measures any root
 * prefix the relative name itself carries, as a leading separator, a double-separator share or a
 * drive prefix. With the plain name "image_cache" none of these cases match, so prefixLength stays
 * 0 and the name is joined onto the parent with exactly one separator between them.
 */
package app.imagecache

import java.io.File

/** Разрешает каталог "image_cache" относительно заданного каталога; корневой путь возвращается как есть. */
abstract class ImageCacheDirs {
    companion object {
        @JvmStatic
        fun resolveImageCacheDir(file: File): File {
            val imageCacheDir = File("image_cache")
            // Length of the root prefix at the start of the name; 0 means the name is relative.
            var prefixLength = 0

            val path = imageCacheDir.getPath()
            val separatorIndex = path.indexOf(File.separatorChar, 0)
            // A leading separator counts as one character. For a double leading separator the
            // prefix runs through the separator after the share, e.g. "//srv/share/x" gives
            // nextIndex 5, secondIndex 11, prefix 12.
            if (separatorIndex == 0) {
                prefixLength++
                if (path.length > 1 && path[1] == File.separatorChar) {
                    val nextIndex = path.indexOf(File.separatorChar, 2)
                    if (nextIndex >= 0) {
                        val secondIndex = path.indexOf(File.separatorChar, nextIndex + 1)
                        prefixLength = if (secondIndex >= 0) secondIndex + 1 else path.length
                    }
                }
            } else if (separatorIndex > 0 && path[separatorIndex - 1] == ':') {
                // A drive prefix such as "C:\dir" covers the drive and its separator, here 3
                // characters.
                prefixLength = separatorIndex + 1
            } else if (separatorIndex == -1 && path.endsWith(':')) {
                // A bare drive such as "C:" with no separator is all prefix.
                prefixLength = path.length
            }

            // A name that already carries a root is returned without the parent.
            return if (prefixLength > 0) {
                imageCacheDir
            } else {
                val path = file.toString()
                // A separator is added only when the parent is non-empty and lacks a trailing one:
                // "/data/app" gives "/data/app/image_cache", "/" gives "/image_cache" and "" gives
                // "image_cache".
                if (path.isNotEmpty() && !path.endsWith(File.separatorChar)) {
                    File("$path${File.separatorChar}$imageCacheDir")
                } else {
                    File("$path$imageCacheDir")
                }
            }
        }
    }
}

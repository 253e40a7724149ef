package app.tasting5

import android.net.Uri

class LoadCallback(private val viewModel: TastingViewModel3, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kinds 0 and 2 store the Uri; any other kind is a failure whose value must be a String,
        // or the cast throws.
        when (kind) {
            0 -> { // 0: 成功加載圖片
                viewModel.photoUriHolder.value = value as Uri // 接收圖片 URL
            }

            1 -> { // 1: 圖片加載失敗
                value as String
                viewModel.isFavoriteHolder.value = false
            }

            2 -> { // 2: 成功加載圖片
                viewModel.photoUriHolder.value = value as Uri // 接收圖片 URL
            }

            else -> { // 其他情況：圖片加載失敗
                value as String
                viewModel.isFavoriteHolder.value = false
            }
        }
    }
}

package app.tasting5

import android.net.Uri

class LoadCallback(private val viewModel: TastingViewModel3, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kinds 0 and 2 store the Uri of the URL text; any other kind is a failure.
        when (kind) {
            0 -> { // 0: 成功加載圖片
                viewModel.photoUriHolder.value = Uri.parse(value as String) // 接收圖片 URL
            }

            1 -> { // 1: 圖片加載失敗
                viewModel.isFavoriteHolder.value = false
            }

            2 -> { // 2: 成功加載圖片
                viewModel.photoUriHolder.value = Uri.parse(value as String) // 接收圖片 URL
            }

            else -> { // 其他情況：圖片加載失敗
                viewModel.isFavoriteHolder.value = false
            }
        }
    }
}

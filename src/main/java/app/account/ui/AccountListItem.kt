/*
 * Renders one row of a lazy list of tastings as a 70dp thumbnail, a weighted text column and a
 * trailing strip of icons. The thumbnail is picked in order from the item's privacy and access,
 * the shared images map held in State, and the item's image path. The text column shows either a
 * teaser or a heading plus headline lines, depending on name, title, code and restriction. The
 * trailing area shows one pin icon when the expanded State is true; otherwise it shows owner or
 * guest result icons and a pin toggle driven by pinnedIds. Click handlers are remembered objects
 * keyed on the action target and item, so they are rebuilt only when those change.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import com.google.firebase.firestore.FirebaseFirestore
import app.navigation.AccountActions
import app.tasting3.CurrentTasting
import app.tasting4.Tasting
import app.ui.list.ViewModelItemClick
import app.ui.theme.Colors
import app.tasting5.AccountViewModel2
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage

/**
 * Holds everything a row needs besides its index: the backing list, the view model used for access
 * checks and the expanded-mode pin handler, and three Compose State values. Those values are read
 * during composition, so each row recomposes when the images, the expanded flag or the pinned list
 * change. Because invoke is an operator, an instance is called like a function from a lazy list
 * item block.
 */
internal class AccountListItem(
    val items: ArrayList<Tasting>,
    val viewModel: AccountViewModel2,
    val images: State<HashMap<String, Any>>,
    val expanded: State<Boolean>,
    val onAction: AccountActions,
    val pinnedIds: State<List<CurrentTasting?>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until items.size, or ArrayList indexing throws.
        val item = items[index]
        // Rows alternate stripes: even indexes get plain white and odd ones the stripe colour at
        // 5% alpha, so index 0 is white and index 3 is tinted.
        val color = if ((index % 2) == 0) Color.White else Colors.stripe.copy(alpha = 0.05F)

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color, RectangleShape)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail choice runs top to bottom. A locked private item (private, not
            // revealed and without access) gets the placeholder before the images map is
            // consulted, so a loaded image is never shown for it.
            if (item.isPrivate && !item.isRevealed && !viewModel.hasAccess(item)) {
                Image(
                    painter = painterResource(R.drawable.private_group),
                    contentDescription = "",
                    alignment = Alignment.Center,
                    modifier = Modifier.size(70.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop,
                )
            } else if (images.value[item.id] != null) {
                // Reading images.value subscribes the row to that State. The value stored for the
                // id is handed to Coil as request data, which loads it asynchronously and crops it
                // into the rounded 70dp tile.
                Image(
                    painter =
                        rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(images.value[item.id])
                                .build(),
                        ),
                    contentDescription = "exit",
                    alignment = Alignment.Center,
                    modifier = Modifier.size(70.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop,
                )
            } else if ((item.imagePath == null) || (item.imagePath == "")) {
                // With no path to load from, whether null or empty, the row falls back to the same
                // placeholder used for locked items.
                Image(
                    painter = painterResource(R.drawable.private_group),
                    contentDescription = "",
                    alignment = Alignment.Center,
                    modifier = Modifier.size(70.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // A path exists but the images map has no entry for this id yet. A spinner fills a
                // box with the same size and clip, which keeps the row height stable until the map
                // gains the entry.
                Box(
                    modifier = Modifier.size(70.dp).clip(RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Colors.progress)
                }
            }
            // weight(1f) gives the text column whatever width is left after the thumbnail and the
            // trailing icons, with 20dp gaps between the three.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // An unnamed item shows the teaser string unless showDetails is set. With
                // showDetails true, an empty name still falls through to the detail lines.
                if ((item.name == "") && !item.showDetails) {
                    Text(
                        text = stringResource(R.string.unnamed_teaser),
                        color = Colors.placeholderText,
                        style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                    )
                } else {
                    // The heading line appears when either the title or the code is non-empty. For
                    // example, title Merlot with code A7 gives "Merlot ID A7", and an empty title
                    // with code A7 gives "ID A7".
                    if ((item.title() != "") || (item.code() != "")) {
                        if (item.title() == "") {
                            Text(
                                text = StringBuilder().run {
                                    append("ID ")
                                    append(item.code())
                                    toString()
                                },
                                color = Colors.text,
                                fontWeight = FontWeight.Bold,
                                maxLines = 2,
                                style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                            )
                        } else {
                            Text(
                                text = StringBuilder().run {
                                    append(item.title())
                                    append(" ID ")
                                    append(item.code())
                                    toString()
                                },
                                color = Colors.text,
                                fontWeight = FontWeight.Bold,
                                maxLines = 2,
                                style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                            )
                        }
                    }
                    // Restricted items show the headline block only when open, or when closed but
                    // the view model grants access. Unrestricted items show it whenever the
                    // headline is non-empty. In every case a non-empty headline gates all three
                    // lines, so subtitle and description are rendered even when they are empty.
                    if (item.isRestricted()) {
                        if (item.isOpen()) {
                            if (item.headline() != "") {
                                // The headline is bold, while subtitle and description are plain;
                                // each is capped at two lines.
                                Text(
                                    text = item.headline(),
                                    color = Colors.text,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 2,
                                    style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                                )
                                Text(
                                    text = item.subtitle(),
                                    color = Colors.text,
                                    maxLines = 2,
                                    style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                                )
                                Text(
                                    text = item.description(),
                                    color = Colors.text,
                                    maxLines = 2,
                                    style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                                )
                            }
                        } else if (viewModel.hasAccess(item) && (item.headline() != "")) {
                            Text(
                                text = item.headline(),
                                color = Colors.text,
                                fontWeight = FontWeight.Bold,
                                maxLines = 2,
                                style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                            )
                            Text(
                                text = item.subtitle(),
                                color = Colors.text,
                                maxLines = 2,
                                style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                            )
                            Text(
                                text = item.description(),
                                color = Colors.text,
                                maxLines = 2,
                                style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                            )
                        }
                    } else if (item.headline() != "") {
                        Text(
                            text = item.headline(),
                            color = Colors.text,
                            fontWeight = FontWeight.Bold,
                            maxLines = 2,
                            style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                        )
                        Text(
                            text = item.subtitle(),
                            color = Colors.text,
                            maxLines = 2,
                            style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                        )
                        Text(
                            text = item.description(),
                            color = Colors.text,
                            maxLines = 2,
                            style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
                        )
                    }
                }
            }
            // Expanded mode replaces the whole action strip with a single 45dp pin icon. Its
            // handler is remembered per view model and item, so a new handler object is built only
            // when either of them changes.
            if (expanded.value) {
                val onPinClick = remember(viewModel, item) { ViewModelItemClick(viewModel, item, 2) }
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.pin),
                    contentDescription = "",
                    modifier = Modifier.clickable(onClick = onPinClick).size(45.dp),
                    tint = Color.Unspecified,
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Result and admin icons appear only for manageable items. The pin toggle
                    // below appears for every item in collapsed mode.
                    if (item.isManageable()) {
                        viewModel.getApplication<MibeTraApp>().tastingManager()
                        val auth = FirebaseAuth.getInstance()
                        FirebaseFirestore.getInstance()
                        FirebaseStorage.getInstance().reference
                        // With no signed-in user the owner test yields false, so the guest branch
                        // is taken.
                        val user = auth.currentUser
                        // Only the owner of the tasting gets the extra action
                        val isOwner = if (user != null) item.ownerId == user.uid else false
                        if (isOwner) {
                            // An owner sees the active results icon, with action code 0, only when
                            // the tasting is both open and active. Otherwise the owner sees the
                            // closed icon with the IdleClick.OWNER handler, which is remembered
                            // without keys because it takes no item.
                            if (item.isOpen() && item.isActive) {
                                val onClick = remember(onAction, item) { AccountItemClick(onAction, item, 0) }
                                Image(
                                    painter = painterResource(R.drawable.ic_tasting_results),
                                    contentDescription = "",
                                    modifier = Modifier.clickable(onClick = onClick).size(30.dp),
                                )
                            } else {
                                val onClick = remember { IdleClick.OWNER }
                                Image(
                                    painter = painterResource(R.drawable.ic_tasting_results_closed),
                                    contentDescription = "",
                                    modifier = Modifier.clickable(onClick = onClick).size(30.dp),
                                )
                            }
                            // Owners see the admin icon whatever the open or active state, wired
                            // to action code 1.
                            val onOwnerClick = remember(onAction, item) { AccountItemClick(onAction, item, 1) }
                            Image(
                                painter = painterResource(R.drawable.ic_tasting_admin),
                                contentDescription = "",
                                modifier = Modifier.clickable(onClick = onOwnerClick).size(30.dp),
                            )
                        } else {
                            // Guests go through the same open-and-active test, but the results
                            // icon uses action code 2 and the closed icon uses IdleClick.GUEST.
                            if (item.isOpen() && item.isActive) {
                                val onClick = remember(onAction, item) { AccountItemClick(onAction, item, 2) }
                                Image(
                                    painter = painterResource(R.drawable.ic_tasting_results),
                                    contentDescription = "",
                                    modifier = Modifier.clickable(onClick = onClick).size(30.dp),
                                )
                            } else {
                                val onClick = remember { IdleClick.GUEST }
                                Image(
                                    painter = painterResource(R.drawable.ic_tasting_results_closed),
                                    contentDescription = "",
                                    modifier = Modifier.clickable(onClick = onClick).size(30.dp),
                                )
                            }
                        }
                    }
                    // Pinned entries are reduced to their tasting IDs. A null entry maps to null
                    // and so matches no non-null item id.
                    val cache =
                        pinnedIds.value.map {
                            it?.tastingID
                        }
                    // An item absent from the pinned IDs shows pin_off wired to code 4; a present
                    // one shows pin_on wired to code 3. The ID list is rebuilt on every
                    // composition of the row, so the check costs one pass over all pinned entries.
                    if (!cache.contains(item.id)) {
                        val onClick = remember(onAction, item) { AccountItemClick(onAction, item, 4) }
                        Image(
                            painter = painterResource(R.drawable.pin_off),
                            contentDescription = "",
                            alignment = Alignment.Center,
                            modifier = Modifier.clickable(onClick = onClick).size(30.dp),
                        )
                    } else {
                        val onClick = remember(onAction, item) { AccountItemClick(onAction, item, 3) }
                        Image(
                            painter = painterResource(R.drawable.pin_on),
                            contentDescription = "",
                            alignment = Alignment.Center,
                            modifier = Modifier.clickable(onClick = onClick).size(30.dp),
                        )
                    }
                }
            }
        }
    }
}

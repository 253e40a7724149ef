@file:JvmMultifileClass
@file:JvmName("AppUiUtils")

package app.premium.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import components.AppBottomBar
import dialogs.ErrorDialog
import dialogs.PurchaseOfferDialog
import kotlinx.coroutines.flow.SharedFlow
import loading.LoadingOverlay
import theme.AccentColor
import theme.BodyTextColor
import theme.ButtonColor
import theme.DividerColor
import theme.PurchaseButtonColor
import viewmodel.PaywallViewModel

@Composable
fun TripleTextRow(first: String, second: String, third: String, flag: Boolean = false) {
    // Weights 2 : 1.2 : 1.2 give the first column about 45% of the width, e.g. 200 of 440 dp.
    // Header rows are 40dp tall and body rows 60dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (flag) {
            // Header row
            Box(
                modifier = Modifier.weight(2f)
                    .background(AccentColor.copy(alpha = 0.1f), RectangleShape)
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = first,
                    modifier = Modifier.padding(start = 20.dp).fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(AccentColor.copy(alpha = 0.8f), RectangleShape)
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = second,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )
                )
            }
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(ButtonColor.copy(alpha = 0.8f), RectangleShape)
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = third,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = BodyTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )
                )
            }
        } else {
            Box(
                modifier = Modifier.weight(2f)
                    .background(AccentColor.copy(alpha = 0.1f), RectangleShape)
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = first,
                    modifier = Modifier.padding(start = 20.dp, end = 5.dp).fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(AccentColor.copy(alpha = 0.05f), RectangleShape)
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = second,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(ButtonColor.copy(alpha = 0.05f), RectangleShape)
                    .padding(end = 10.dp)
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = third,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
        }
    }
}

@Composable
fun PaywallScreen(
    navigation: NavController,
    launchBillingFlow: (Any?) -> Unit,
    billingRes: SharedFlow<Any?>,
    restorePurchases: () -> Unit,
    accessProPrice: String,
    accessProStandardPrice: String
) {
    val viewModel: PaywallViewModel = viewModel()
    val showInfoDialog by viewModel.showInfoDialog.collectAsState()
    val showPurchaseDialog by viewModel.showPurchaseDialog.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val showPurchaseButton by viewModel.showPurchaseButton.collectAsState()
    val priceDetails by viewModel.priceDetails.collectAsState()
    val productDetails by viewModel.productDetails.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.observeNavigation(navigation)
    }
    // Keyed on Unit, this effect starts once and keeps the isLoading value from its first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.handleBillingResult(billingRes, isLoading)
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitledIconRow(
            title = stringResource(2131820615),
            iconRes = 2131231149,
            onClick = { navigation.popBackStack() },
            onLongClick = { }
        )
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .weight(1f)
                .widthIn(max = 600.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2131820616),
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp).fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = TextStyle(color = AccentColor, fontSize = 20.sp, lineHeight = 32.sp)
            )
            Text(
                text = stringResource(2131820585),
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
                style = TextStyle(color = BodyTextColor, fontSize = 16.sp, lineHeight = 24.sp)
            )
            Column(modifier = Modifier.widthIn(max = 560.dp)) {
                // flag true makes this the header row, with an empty first cell.
                TripleTextRow("", stringResource(2131820584), stringResource(2131820607), true)
                TripleTextRow(stringResource(2131820614), stringResource(2131820618), stringResource(2131820618))
                TripleTextRow(stringResource(2131820588), stringResource(2131820592), stringResource(2131820618))
                TripleTextRow(stringResource(2131820591), stringResource(2131820618), stringResource(2131820618))
                TripleTextRow(stringResource(2131820583), stringResource(2131820595), stringResource(2131820582))
                TripleTextRow(stringResource(2131820609), stringResource(2131820594), stringResource(2131820617))
                TripleTextRow(stringResource(2131820608), stringResource(2131820617), stringResource(2131820617))
                TripleTextRow(
                    stringResource(2131820587),
                    stringResource(2131820592),
                    stringResource(2131820618) + " *)"
                )
                TripleTextRow(stringResource(2131820597), stringResource(2131820592), stringResource(2131820618))
                TripleTextRow(stringResource(2131820596), stringResource(2131820590), stringResource(2131820589))
            }
            Text(
                text = stringResource(2131820613),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp).fillMaxWidth(),
                style = TextStyle(color = BodyTextColor, fontSize = 16.sp, lineHeight = 24.sp)
            )
            Text(
                text = stringResource(2131820593),
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
                style = TextStyle(color = BodyTextColor, fontSize = 16.sp, lineHeight = 24.sp)
            )
            Spacer(modifier = Modifier)
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
        Button(
            onClick = { viewModel.selectStandardPlan() },
            modifier = Modifier.height(76.dp)
                .widthIn(max = 600.dp)
                .padding(horizontal = 20.dp, vertical = 20.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp)
        ) {
            Text(text = accessProStandardPrice)
        }
        if (showPurchaseButton) {
            Button(
                onClick = { launchBillingFlow(productDetails) },
                modifier = Modifier.height(56.dp)
                    .widthIn(max = 600.dp)
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 20.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = PurchaseButtonColor),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp)
            ) {
                Text(text = accessProPrice + priceDetails)
            }
        }
        Text(
            text = stringResource(2131820604),
            modifier = Modifier.clickable { viewModel.restore(restorePurchases) }.padding(bottom = 20.dp),
            fontWeight = FontWeight.Bold,
            style = TextStyle(color = ButtonColor, fontSize = 16.sp)
        )
        AppBottomBar(navigation)
    }

    if (showInfoDialog) {
        ErrorDialog(viewModel::closeDialogs)
    }
    if (showPurchaseDialog) {
        PurchaseOfferDialog(viewModel::closeDialogs, launchBillingFlow)
    }
    // Declared after the column, so the overlay composes on top of the screen content.
    if (isLoading) {
        LoadingOverlay()
    }
}

@Composable
fun TitledIconRow(
    title: String,
    iconRes: Int? = null,
    iconRes2: Int? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier.height(80.dp)
                .padding(top = 20.dp)
                .widthIn(max = 600.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "exit",
                    modifier = Modifier.size(20.dp).clickable { onClick?.invoke() }
                )
            } else {
                // A placeholder of the icon's size keeps SpaceBetween from shifting the title when
                // there is no leading icon.
                Box(modifier = Modifier.size(20.dp))
            }
            Text(text = title, color = AccentColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            if (iconRes2 != null) {
                if (iconRes2 == 2131231222) {
                    // A tap on the trailing icon invokes onLongClick.
                    Icon(
                        imageVector = ImageVector.vectorResource(iconRes2),
                        contentDescription = "menu",
                        modifier = Modifier.size(25.dp).wrapContentSize().clickable { onLongClick?.invoke() }
                    )
                } else {
                    Icon(
                        imageVector = ImageVector.vectorResource(iconRes2),
                        contentDescription = "menu",
                        modifier = Modifier.size(25.dp).clickable { onLongClick?.invoke() }
                    )
                }
            } else {
                // Same placeholder role for the 25dp trailing icon.
                Box(modifier = Modifier.size(25.dp))
            }
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
    }
}


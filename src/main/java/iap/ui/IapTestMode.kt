/*
 * Shows a column of four full-width buttons, each simulating one outcome of an in-app purchase
 * screen. Every click builds a fresh Intent with fixed extras and hands it, together with a result
 * code, to the caller's doFinish callback. IapTestButton wraps a Material Button so that all four
 * share one look.
 */
package iap.ui

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun IapTestButton(modifier: Modifier = Modifier, onClick: () -> Unit, content: @Composable() () -> Unit) {
    // The caller's modifier comes before fillMaxWidth, so the 10.dp padding that the screen passes
    // in sits outside the full-width button, and the corners are rounded by 10.dp.
    Button(onClick = onClick, modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
        content()
    }
}

@Composable
fun IapTestModeScreen(
    modifier: Modifier = Modifier,
    doFinish: (resultCode: Int, data: Intent?) -> Unit,
) {

    // The caller's modifier comes first, then the full-size modifier with status bar padding.
    Column(modifier = modifier.then(Modifier.fillMaxSize().statusBarsPadding()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Returns RESULT_OK with actionType "signInAccountExists" and a fixed email under the
        // "toBeFilledEmail" extra.
        IapTestButton(
            modifier = Modifier.padding(10.dp),
            onClick = {
                val data = Intent()
                data.putExtra("actionType", "signInAccountExists")
                data.putExtra("toBeFilledEmail", "tester@mail.example")
                doFinish(RESULT_OK, data)
            },
        ) {
            Text(text = "ResultOk -> AccountExists")
        }
        // Returns RESULT_OK with only the ARGS_IS_USER_SUBSCRIBED extra, set to true.
        IapTestButton(
            modifier = Modifier.padding(10.dp),
            onClick = {
                val data = Intent()
                data.putExtra("ARGS_IS_USER_SUBSCRIBED", true)
                doFinish(RESULT_OK, data)
            },
        ) {
            Text(text = "ResultOk -> isUserSubscribed=true")
        }
        // Returns RESULT_OK with ARGS_IS_USER_SUBSCRIBED set to false and an ARGS_SOURCE string.
        IapTestButton(
            modifier = Modifier.padding(10.dp),
            onClick = {
                val data = Intent()
                data.putExtra("ARGS_IS_USER_SUBSCRIBED", false)
                data.putExtra("ARGS_SOURCE", "welcome free trial")
                doFinish(RESULT_OK, data)
            },
        ) {
            Text(text = "ResultOk -> isUserSubscribed=false")
        }
        // Returns RESULT_CANCELED but still attaches a data Intent with ARGS_IS_USER_SUBSCRIBED
        // set to false.
        IapTestButton(
            modifier = Modifier.padding(10.dp),
            onClick = {
                val data = Intent()
                data.putExtra("ARGS_IS_USER_SUBSCRIBED", false)
                doFinish(RESULT_CANCELED, data)
            },
        ) {
            Text(text = "RESULT_CANCELED -> Anything")
        }
    }
}
